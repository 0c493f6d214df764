/*
 * Shows the user's dynamic notices in a pull-to-refresh list and opens the details screen for a
 * tapped notice. setupViews wires the adapter and starts the first load through the shared
 * DynamicNoticeManager, passing this activity as the callback. Pull-down reloads from the start,
 * and pull-up loads after the last shown notice. Results come back through onSuccess or onError.
 * onSuccess uses isRefreshing to choose between replacing and appending, and both methods close
 * the refresh indicators. The manager is told to stop loading when the activity is destroyed.
 */
package com.velrilix.xunban.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velrilix.xunban.adapter.dynamic.DynamicMsgAdapter;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.bean.dynamic.DynamicNotice;
import com.velrilix.xunban.fragment.dynamic.DynamicNoticeManager;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 动态消息
 */
public class DynamicMsgActivity extends BaseActivity implements DynamicNoticeManager.NoticeCallback {

    @BindView(2131363854)
    View view_statusbar;
    @BindView(2131363097)
    SmartRefreshLayout refreshLayout;
    @BindView(2131363069)
    RecyclerView recyclerView;
    @BindView(2131361931)
    ImageView backIv;

    /**
     * Created in setupViews; it holds every notice shown so far, and onLoadMore reads its last
     * item as the start point of the next page.
     */
    DynamicMsgAdapter dynamicAdapter;

    // true-刷新，false-加载更多
    boolean isRefreshing;

    @Override
    protected int onCreate() {
        return 2131558465;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        setupViews();
    }

    private void setupViews() {
        dynamicAdapter = new DynamicMsgAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(dynamicAdapter);
        dynamicAdapter.setEmptyView(2131558645);
        // The first load starts with isRefreshing still false, so onSuccess appends this page to
        // the empty adapter.
        DynamicNoticeManager.getInstance().loadNotices(null, true, this);

        // Load more stays off until onSuccess sees a full page, so the list already holds items
        // whenever onLoadMore can fire.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefreshing = false;
                // 以当前最后一条通知为起点继续加载
                DynamicNoticeManager.getInstance().loadNotices(dynamicAdapter.getItem(dynamicAdapter.getData().size() - 1), true, DynamicMsgActivity.this);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefreshing = true;
                DynamicNoticeManager.getInstance().loadNotices(null, true, DynamicMsgActivity.this);
            }
        });

        dynamicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes the adapter's data list directly; the notice's record id and
                // reply id are passed to DynamicDetailsActivity as extras.
                DynamicNotice dyn = (DynamicNotice) adapter.getData().get(position);
                Intent intent = new Intent(DynamicMsgActivity.this, DynamicDetailsActivity.class);
                intent.putExtra("dynamic_id", dyn.getLifeRecordId());
                intent.putExtra("dynamic_comment_id", dyn.getLifeRecordReplyId());
                startActivity(intent);
            }
        });

        backIv.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This activity was passed to the shared manager as the callback, so the manager's loading
        // is stopped when the screen goes away.
        DynamicNoticeManager.getInstance().stopLoading();
    }

    @Override
    public void onError(int code, String msg) {
        // Both indicators are closed because the failed request may have come from either gesture;
        // the shown list and the load-more setting stay as they were.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onSuccess(List<DynamicNotice> list) {
        // Results that arrive while the activity is finishing are dropped before they touch the
        // adapter.
        if (isFinishing()) {
            return;
        }
        if (isRefreshing) {
            dynamicAdapter.setNewInstance(list);
        } else {
            dynamicAdapter.addData(list);
        }

        if (refreshLayout == null) return;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A page of at least 100 notices enables load more: 100 items enable it and 37 disable it,
        // so a short page is treated as the end of the list.
        refreshLayout.setEnableLoadMore(list.size() >= 100);
    }
}
