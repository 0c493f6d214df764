/*
 * Centered popup that lists the people who confessed to the current user, binding the list given
 * to the constructor to an adapter when the popup content is created. Tapping a row opens a chat
 * with that person and closes the popup, and the close button only dismisses.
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
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.ConfessionAdapter;
import com.velrilix.xunban.bean.QueryConfessionPeople;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.utils.DeviceInfo;

import java.util.List;

public class ConfessPopView extends CenterPopupView {

    private TextView titleView;
    private RecyclerView recyclerView;
    private ConfessionAdapter adapter;
    private Context context;
    private List<QueryConfessionPeople.ConfessionsBean> confessions;

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_confess;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        context = getContext();
        titleView = findViewById(R.id.title);
        titleView.setText("告白我的人");

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list from the constructor is read only here, so it reaches the adapter at creation
        // time.
        adapter = new ConfessionAdapter(R.layout.item_confession, confessions);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                QueryConfessionPeople.ConfessionsBean bean = (QueryConfessionPeople.ConfessionsBean) adapter.getItem(position);
                // The chat gets the name through DeviceInfo.toDisplayName, the person's id made a
                // string by the empty-string concatenation, and the avatar path appended to a
                // fixed image prefix.
                IMHelper.toChat(context, DeviceInfo.toDisplayName(bean.getNickName()), bean.getConfessionsPeople() + "", "http://images.example" + bean.getHeadImg());
                // Dismiss runs only after the chat has been requested.
                dismiss();
            }
        });
    }

    /**
     * Protected, so only same-package code or subclasses can build this popup.
     */
    protected ConfessPopView(Context context, List<QueryConfessionPeople.ConfessionsBean> confessions) {
        super(context);
        this.context = context;
        this.confessions = confessions;
    }
}
