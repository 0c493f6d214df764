/*
 * Centered popup listing the people the user confessed to, reusing the badges popup layout with
 * its own title. The list given at construction is shown through AccusedWhiteAdapter in a vertical
 * list. Tapping a row opens an IM chat with that person, passing the display name, the id as a
 * string and the head image path joined to a media host. The popup then closes.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.adapter.AccusedWhiteAdapter;
import com.velrilix.xunban.bean.QueryAccusedWhitePeople;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.utils.DeviceInfo;

import java.util.List;

public class MeConfessPopView extends CenterPopupView {

    /**
     * Supplied by the creator and handed to the adapter when the popup is built.
     */
    private List<QueryAccusedWhitePeople.AccusedWhitesBean> accusedWhitePeople;
    private AccusedWhiteAdapter adapter;
    private TextView titleView;
    private RecyclerView recyclerView;
    private Context context;

    protected MeConfessPopView(Context context, List<QueryAccusedWhitePeople.AccusedWhitesBean> accusedWhitePeople) {
        super(context);
        this.context = context;
        this.accusedWhitePeople = accusedWhitePeople;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_user_info_badges_pop_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleView = (TextView) findViewById(R.id.dialog_title);
        // The shared badges layout has a generic title view, so the title for this list is set
        // here.
        titleView.setText("我告白的人");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置Adapter
        adapter = new AccusedWhiteAdapter(R.layout.item_me_confess, accusedWhitePeople);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.dialog_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The parameter named adapter shadows the field, so the item comes from the
                // adapter that fired the click; the cast expects every item to be an
                // AccusedWhitesBean.
                QueryAccusedWhitePeople.AccusedWhitesBean accusedWhitesBean = (QueryAccusedWhitePeople.AccusedWhitesBean) adapter.getItem(position);
                // The person id becomes a string through concatenation, and the head image path is
                // appended to a fixed host, so the bean is expected to hold a relative path.
                IMHelper.toChat(getContext(), DeviceInfo.toDisplayName(accusedWhitesBean.getNickName()), accusedWhitesBean.getAccusedWhitePeople() + "", "http://cos.media.example" + accusedWhitesBean.getHeadImg());
                // Dismissed after the chat is started, so one tap both opens the chat and closes
                // the list.
                dismiss();
            }
        });
    }
}
