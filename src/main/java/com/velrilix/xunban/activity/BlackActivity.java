/*
 * Shows the signed-in user's block list as a paged, pull-to-refresh list and opens a user's detail
 * page when an entry is tapped. onResume and pull-to-refresh set pageNum to 1 and call
 * loadBlackList, which replaces the adapter contents. Load-more raises pageNum and appends the
 * next page. The shared pageNum field decides, when each response arrives, whether rows are
 * replaced or appended and whether the refresh or the load-more animation is finished. initView
 * creates the adapter that initListener attaches to, so it has to run before initData.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.BlackAdapter;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.BlackListBean;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.BlackBean;
import com.velrilix.xunban.home.ui.UserDetailsActivity;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.utils.PopupUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BlackActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rec_black)
    RecyclerView recBlack;

    @BindView(R.id.view_statusbar)
    View view_statusbar;

    /**
     * Stays null until initView creates it; the click listener and every response callback below
     * dereference it.
     */
    BlackAdapter adapter;
    /**
     * 1-based page index sent to the server; set back to 1 by initData, refresh and onResume, and
     * raised by one for each load-more.
     */
    int pageNum = 1;
    @Override
    protected int onCreate() {
        // Layout that contains the views bound to the fields above.
        return R.layout.activity_black;
    }

    /**
     * Ignores taps that come too quickly after the previous one, then opens the detail page of the
     * tapped row's user.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int i){
        if(FastClickUtils.isFastClick()){
            return;
        }
        // Only users whose sex value is not 1 go through the certification check; a true result
        // stops the navigation here.
        if(UserManager.get().getSex() != 1) {
            if (PopupUtils.needsCertification(this)) {
                return;
            }
        }
        // The row is taken from the adapter passed to the callback by position, so it always
        // matches what is currently displayed, including appended pages.
        BlackBean item = (BlackBean) adapter.getData().get(i);
        UserDetailsActivity.start(this,item.userId);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }
    private void initListener() {
        back.setOnClickListener(this::onBackClick);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter,view,position);
        });
    }

    /**
     * Requests the page in pageNum for the current user id and merges the result into the list
     * according to that same pageNum.
     */
    private void loadBlackList(){
        Map<String,Object> params= new HashMap<>();
        params.put("userId",UserManager.get().getId());
        params.put("pageNum",pageNum);
        RetrofitHelper.getApiService_2().getBlackList(params).compose(RxUtil.rxSchedulerHelper(this,false,""))
                .subscribe(new ResponseObserver<BlackListBean>() {
                    @Override
                    public void onSuccess(String message, BlackListBean bean) {
                        // Non-empty page: page 1 replaces the list, and any later page appends to
                        // it.
                        if(bean!=null && bean.list!=null && !bean.list.isEmpty()){
                            if(pageNum==1){
                                adapter.setList(bean.list);
                                refreshLayout.finishRefresh();
                                // A previous empty or failed load may have switched load-more off,
                                // so a fresh first page turns it back on.
                                refreshLayout.setNoMoreData(false);
                            }else{
                                adapter.addData(bean.list);
                                refreshLayout.finishLoadMore();
                            }
                        }else{
                            // Empty or missing page: on page 1 the list is cleared and the empty
                            // layout shown; on any page load-more is disabled because nothing
                            // further is expected.
                            if(pageNum==1){
                                adapter.setNewInstance(new ArrayList<>());
                                refreshLayout.finishRefresh();
                                adapter.setEmptyView(R.layout.empty_view_contact);
                                refreshLayout.setNoMoreData(true);
                            }else{
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(true);
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // A failure is handled like an empty page, and load-more is disabled
                        // whichever page failed, then the server message is shown as a toast.
                        if(pageNum==1){
                            adapter.setNewInstance(new ArrayList<>());
                            refreshLayout.finishRefresh();
                            adapter.setEmptyView(R.layout.empty_view_contact);
                        }else{
                            refreshLayout.finishLoadMore();
                        }
                        refreshLayout.setNoMoreData(true);
                        ToastUtil.toastShortMessage(message);
                    }
                });

    }

    @Override
    protected void initData() {
        // Resets paging before listeners are attached; the first request itself is made by
        // onResume.
        pageNum = 1;
        initListener();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true,true);
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));

        refreshLayout.setEnableOverScrollDrag(true);
        // Refresh restarts at page 1, and load-more asks for the page after the last one
        // requested.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                loadBlackList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                loadBlackList();
            }
        });

        adapter = new BlackAdapter();
        recBlack.setLayoutManager(new LinearLayoutManager(this));
        recBlack.setAdapter(adapter);

    }

    /**
     * Reloads from page 1 every time the screen returns to the foreground, so entries changed
     * elsewhere show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 1;
        loadBlackList();
    }
}
