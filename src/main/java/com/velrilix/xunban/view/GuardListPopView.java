/*
 * Centre popup that lists guard relationships in a vertical RecyclerView and opens a chat with the
 * row that is tapped. The list passed to the constructor goes to MyGuardAdapter2 in onCreate.
 * Tapping a row opens the chat through IMHelper and closes the popup, as does the close icon.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.MyGuardAdapter2;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.GuardListBean;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.utils.DeviceInfo;

import java.util.List;

public class GuardListPopView extends CenterPopupView {
    private TextView titleText;

    private Context context;

    private RecyclerView recyclerView;

    private MyGuardAdapter2 adapter;

    List<GuardListBean> guardList;

    public GuardListPopView(Context context, List<GuardListBean> guardList) {
        super(context);
        this.context = context;
        this.guardList = guardList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_guard_list_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        titleText = findViewById(R.id.tv_title);

        int sex = UserManager.get().getSex();
        // Sex 0 gets the title for people guarding the user; any other value gets the title for
        // people the user guards.
        if (sex == 0) {
            titleText.setText("守护我的人");
        } else {
            titleText.setText("我守护的人");
        }

        recyclerView = findViewById(R.id.rv_guard_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new MyGuardAdapter2();
        adapter.setNewInstance(guardList);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.iv_bottom_close).setOnClickListener(this::onCloseClick);
        adapter.setOnItemClickListener(this::onGuardItemClick);

    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onGuardItemClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
        // The adapter parameter shadows the field; the item is cast, so the adapter must hold
        // GuardListBean rows.
        GuardListBean guardBean = (GuardListBean) adapter.getItem(position);

        String nickName = DeviceInfo.toDisplayName(guardBean.getNickName());

        // Uses the Context given to the constructor, passes the user id as a string, and builds
        // the image URL by appending the row's image path to a fixed prefix.
        IMHelper.toChat(context, nickName, "" + guardBean.getUserId(), "http://images.example" + guardBean.getHandImg());
        dismiss();
    }
}
