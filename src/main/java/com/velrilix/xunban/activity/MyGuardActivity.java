/*
 * Lists guard relationships for the current user and opens a user's detail page on tap. The data
 * comes either from a parcelable list passed in the intent or from a server request. setupList,
 * called from initView, builds the adapter and refresh listeners, and initData then fills that
 * adapter, so initData relies on initView having run first. A pull to refresh posts an event to
 * the default EventBus and reloads from the server. Load-more only stops its spinner. Empty or
 * failed results show an empty layout and turn off further loading.
 */
package com.velrilix.xunban.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.MyGuardAdapter;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.GuardListBean;
import com.velrilix.xunban.home.ui.UserDetailsActivity;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyGuardActivity extends BaseActivity implements View.OnClickListener  {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.back_iv)
    ImageView ivBack;
    @BindView(R.id.view_statusbar)
    View view_statusbar;

    @BindView(R.id.rec_guard)
    RecyclerView recGuard;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;

    private LinearLayoutManager layoutManager;
    private MyGuardAdapter guardAdapter;

    @Override
    protected int onCreate() {
        return R.layout.activity_my_guard;
    }

    @Override
    protected void initData() {
        // Any extras bundle takes the second branch, even one without a "data" entry. In that case
        // getParcelableArrayList returns null, and the empty view is shown with no request made.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            loadGuardList();
        } else {
            List<GuardListBean> beans =bundle.getParcelableArrayList("data");
            if (beans == null || beans.isEmpty()) {
                // setNewInstance with a fresh list clears the rows before the empty layout is
                // attached, and setNoMoreData(true) stops load-more prompts.
                guardAdapter.setNewInstance(new ArrayList<>());
                guardAdapter.setEmptyView(R.layout.layout_empty);
                refreshView.setNoMoreData(true);
            } else {
                guardAdapter.setList(beans);
                refreshView.setNoMoreData(false);
            }
        }

    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The title depends on the user's sex value: 0 selects the first text, and any other value
        // selects the second.
        int title = UserManager.get().getSex();
        if (title == 0) {
            tv_title.setText("守护我的");
        } else {
            tv_title.setText("我守护的");
        }
        // Only the back button uses this activity's onClick; the binding class attaches no click
        // listeners.
        ivBack.setOnClickListener(this);
        setupList();

    }

    private void setupList() {
        refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No next page is fetched; the load-more gesture just ends at once.
                refreshView.finishLoadMore();
            }

            // A refresh first posts EventBusMode(5) to the default EventBus and then reloads. The
            // server result replaces any list that came from the intent.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新数据
                EventBus.getDefault().post(new EventBusMode(5));
                loadGuardList();
            }
        });

        guardAdapter = new MyGuardAdapter();
        layoutManager = new LinearLayoutManager(this);
        recGuard.setLayoutManager(layoutManager);
        recGuard.setAdapter(guardAdapter);
        guardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The item is cast from the untyped BaseQuickAdapter parameter, and its user id
                // chooses which detail page opens.
                GuardListBean bean = (GuardListBean) baseQuickAdapter.getItem(position);
                UserDetailsActivity.start(MyGuardActivity.this, bean.getUserId());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtils judges too quick after an earlier one are ignored.
        if(FastClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    private void loadGuardList() {
        Map<String,Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        // Sends a map holding only the current user's id through getApiService_2.
        RetrofitHelper.getApiService_2().getGuardList(map)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<GuardListBean>>() {
                    @Override
                    public void onError(String errorInfo) {
                        // Errors leave the current rows in place, but they set the empty layout,
                        // stop the refresh spinner, disable further loading and show the message.
                        guardAdapter.setEmptyView(R.layout.layout_empty);
                        refreshView.finishRefresh();
                        refreshView.setNoMoreData(true);
                        ToastUtil.toastShortMessage(errorInfo);
                    }

                    @Override
                    public void onSuccess(String message, List<GuardListBean> guardListBeans) {
                        // A null or empty list clears the adapter, shows the empty layout and
                        // returns early, so the non-empty path below does not run.
                        if (guardListBeans == null || guardListBeans.isEmpty()) {
                            guardAdapter.setNewInstance(new ArrayList<>());
                            guardAdapter.setEmptyView(R.layout.layout_empty);
                            refreshView.finishRefresh();
                            refreshView.setNoMoreData(true);
                            return;
                        }

                        guardAdapter.setList(guardListBeans);
                        refreshView.finishRefresh();
                        // Re-enables loading after an earlier empty or failed result had set
                        // no-more-data.
                        refreshView.setNoMoreData(false);
                    }
                });
    }
    
    
}
