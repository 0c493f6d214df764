/*
 * Shows, in a pull-to-refresh list, the records that getCrowyDetail returns for the current user,
 * reusing the coin-record bean and row layout. A second button opens a rules web page. initData
 * sets up the list, then autoRefresh triggers the first loadIntegralDetail through the refresh
 * listener. Each successful response replaces the whole list in place, and load-more is disabled.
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
import com.velrilix.xunban.adapter.mine.IntegralDetailAdapter;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.mine.CoinDetailResult;
import com.velrilix.xunban.net.DoMainManager;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralDetailActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    @SuppressLint("NonConstantResourceId")
    ImageView backIv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.view_statusbar)
    View view_statusbar;


    private IntegralDetailAdapter adapter;
    /**
     * Handed to the adapter and refilled in place rather than reassigned, so notifyDataSetChanged
     * shows the new rows.
     */
    private List<CoinDetailResult.CoinDetail> coinDetails = new ArrayList<>();


    private void onRefresh(RefreshLayout refreshLayout) {
        loadIntegralDetail();
    }


    private void loadIntegralDetail() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        // The body is a JSON object holding the current user's id under "userId".
        RetrofitHelper.getApiService().getCrowyDetail(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<CoinDetailResult.CoinDetail>>() {
                    @Override
                    public void onError(String errorInfo) {
                        // A failure only stops the refresh spinner; no message is shown, and
                        // earlier rows stay.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(String message, List<CoinDetailResult.CoinDetail> coinDetailList) {
                        // A null response empties the list and leaves no rows.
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
        return R.layout.activity_my_integral_detail;
    }

    @Override
    protected void initData() {
        refreshLayout.setEnableLoadMore(false);
        // Set before autoRefresh so that the first automatic refresh reaches loadIntegralDetail.
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntegralDetailAdapter(R.layout.item_coin_detail_layout, coinDetails);
        rvContent.setAdapter(adapter);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
    }

    /**
     * iv_guizhe has no field in this class; it is bound only for clicks.
     */
    @OnClick({R.id.back_iv, R.id.iv_guizhe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.iv_guizhe:
                // Opens a titled web page at the PosinRule address taken from DoMainManager's h5
                // settings.
                HasTitleWebActivity.start(MyIntegralDetailActivity.this, DoMainManager.get().h5.PosinRule,"积分说明");
                break;
            default:
        }
    }

}
