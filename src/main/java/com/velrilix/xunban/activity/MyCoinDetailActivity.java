/*
 * Shows the current user's coin records in a pull-to-refresh list. initData wires the refresh
 * listener and adapter, then calls autoRefresh, which starts the first request by the same path as
 * a manual pull. loadCoinDetail posts the user's id and refills the shared coinDetails list on
 * success. Load-more is disabled, so each response replaces the whole list and there is no paging.
 */
package com.velrilix.xunban.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.mine.CoinDetailAdapter;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.mine.CoinDetailResult;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ActivityStack;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCoinDetailActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    @SuppressLint("NonConstantResourceId")
    ImageView backIv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.view_statusbar)
    View view_statusbar;


    private CoinDetailAdapter adapter;
    /**
     * The same instance is handed to the adapter's constructor and is later cleared and refilled
     * in place, never reassigned, so notifyDataSetChanged has the new rows to show.
     */
    private List<CoinDetailResult.CoinDetail> coinDetails = new ArrayList<>();


    private void onRefresh(RefreshLayout refreshLayout) {
        loadCoinDetail();
    }


    private void loadCoinDetail() {
        JSONObject jsonObject = new JSONObject();
        // The request body is a one-field JSON object holding the current user's id under
        // "userId".
        jsonObject.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService().getCoinDetail(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<CoinDetailResult.CoinDetail>>() {
                    @Override
                    public void onError(String errorInfo) {
                        // On failure the spinner stops and the server's message is shown, but rows
                        // from an earlier load stay on screen.
                        refreshLayout.finishRefresh();
                        ToastUtil.toastShortMessage(errorInfo);
                    }

                    @Override
                    public void onSuccess(String message, List<CoinDetailResult.CoinDetail> coinDetailList) {
                        // A null list is treated as empty: the old rows are cleared and nothing is
                        // added, so the list ends up blank.
                        coinDetails.clear();
                        if (coinDetailList != null) {
                            coinDetails.addAll(coinDetailList);
                        }
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                    }
                });
    }


    @Override
    protected int onCreate() {
        return R.layout.activity_my_coin_detail;
    }

    @Override
    protected void initData() {
        refreshLayout.setEnableLoadMore(false);
        // Registered before autoRefresh below, so the automatic first refresh reaches
        // loadCoinDetail.
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before any response arrives, because onSuccess calls
        // notifyDataSetChanged on it.
        adapter = new CoinDetailAdapter(R.layout.item_coin_detail_layout, coinDetails);
        rvContent.setAdapter(adapter);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        // Sets the spacer's height to the status bar height, so content starts below the
        // transparent status bar.
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
    }

    @OnClick(R.id.back_iv)
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Only back_iv is bound to this handler; it closes this activity through ActivityStack,
        // and any other id does nothing.
        switch (view.getId()) {
            case R.id.back_iv:
                ActivityStack.getInstance().finishActivity(this);
                break;
            default:
        }
    }

}
