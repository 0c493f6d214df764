/*
 * Shows the guardian ranking for the user whose id arrives in the "userId" extra, and lets another
 * viewer spend coins to climb it. initData reads the extras and loads the list through
 * requestGuardList, and pull-to-refresh repeats that load. Each list response goes to
 * onGuardListLoaded, which then asks for the viewer's own standing. updateGuardTip uses that
 * standing to fill the bottom bar and store location, sweetValDiff and sweetCoin. Tapping the
 * bottom bar reads those stored values in pushOnGuardianRank, and a successful push triggers
 * another refresh, so the list request always runs before the standing request.
 */
package com.velrilix.xunban.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.GuardListAdapter;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.GuardianList;
import com.velrilix.xunban.bean.HasOnTheGuardianList;
import com.velrilix.xunban.bean.PushOnGuardianRank;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ActivityStack;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

public class GuardListActivity extends BaseActivity {

    /**
     * Read from the "typeGuard" extra, -1 when absent; the value 1 keeps tv_right hidden whatever
     * the viewer's sex.
     */
    private int typeGuard;
    /**
     * Id of the user whose ranking is shown; -1 means the extra was missing, and initData then
     * finishes the activity before any request.
     */
    private int userId;

    private GuardListAdapter adapter;
    // 距上榜还差的亲密度与所需金币
    private double sweetValDiff;
    /**
     * location stays -1 until updateGuardTip sees a ranked standing, and 0 marks first place,
     * which makes the bottom-bar tap show a toast instead of paying. sweetCoin stays -1 until a
     * price arrives, so the gold check in pushOnGuardianRank passes for any balance of -1 or more.
     */
    private int location = -1, sweetCoin = -1;
    /**
     * Compared against the standing response's flag in updateGuardTip; an equal value selects the
     * not-yet-ranked branch.
     */
    private String guardianFlag = "0";

    // 状态栏
    @BindView(R.id.view_statusbar)
    View view_statusbar;

    // 头部
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.content_rv)
    RecyclerView content_rv;

    // 底部
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    @BindView(R.id.rtv_guard_tip)
    RoundTextView rtv_guard_tip;
    @BindView(R.id.rtv_guard_jump)
    RoundLinearLayout rtv_guard_jump;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rtv_jump)
    RoundTextView rtv_jump;



    @Override
    protected int onCreate() {
        return R.layout.activity_guard_list;
    }

    @Override
    protected void initView() {
        // The status bar is made transparent, so the placeholder view is sized to the status-bar
        // height to keep the header below it.
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        view_statusbar.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));

        content_rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; onGuardListLoaded fills it once a non-empty list response
        // arrives.
        adapter = new GuardListAdapter(R.layout.item_guard);
        content_rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        userId = getIntent().getIntExtra("userId", -1);
        typeGuard = getIntent().getIntExtra("typeGuard", -1);
        if (userId == -1) {
            finish();
            return;
        }
        //如果是我自己
        if (userId == UserManager.get().getId()) {
            layout_bottom.setVisibility(View.GONE);
        } else {
            layout_bottom.setVisibility(View.VISIBLE);
        }
        // tv_right shows only when typeGuard is not 1 and the signed-in user's sex is not 0; for
        // example, typeGuard -1 with sex 1 makes it visible.
        if (typeGuard == 1) {
            tv_right.setVisibility(View.INVISIBLE);
        } else {
            if (UserManager.get().getSex()==0) {
                tv_right.setVisibility(View.INVISIBLE);
            } else {
                tv_right.setVisibility(View.VISIBLE);
            }
        }


        requestGuardList();
        // Load-more is disabled, so the only loads are this first call and pull-to-refresh, and
        // both go through requestGuardList.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                requestGuardList();
            }
        });
    }

    /**
     * Picks one of three bottom-bar states and stores the values the tap handler needs later. Not
     * ranked: it shows the intimacy gap and stores sweetValDiff and sweetCoin. location 0: it
     * shows rank location+1, gives both buttons one shared background and leaves sweetCoin
     * untouched. Any other location: it shows the distance to the place directly above and stores
     * the gap and the price. For example, location 3 is rank 4, and the text names place 3 as the
     * target.
     */
    @SuppressLint("SetTextI18n")
    private void updateGuardTip(String errMsg, HasOnTheGuardianList guardianList) {
        // 未上榜
        if (guardianList.getGuardianFlag().equals(guardianFlag)) {
            rtv_guard_tip.setText("您还未上榜，距上榜还差" + guardianList.getSweetValDiff() + " ℃ 亲密度");
            sweetValDiff = guardianList.getSweetValDiff();
            sweetCoin = guardianList.getSweetCoin();
            rtv_guard_jump.setClickable(true);
        } else {
            //第一名
            if (guardianList.getLocation() == 0) {
                location = guardianList.getLocation();
                rtv_jump.setText("亲密度第一");
                RoundViewDelegate guardDelegate = rtv_guard_jump.getDelegate();
                RoundViewDelegate btnDelegate = rtv_jump.getDelegate();
                guardDelegate.setBackgroundColor(Color.parseColor("#AAA7FF"));
                btnDelegate.setBackgroundColor(Color.parseColor("#AAA7FF"));
                rtv_guard_tip.setText("您的亲密度排名第" + (guardianList.getLocation() + 1) + "位");
            } else {
                // 已上榜
                location = guardianList.getLocation();
                rtv_guard_jump.setClickable(true);
                rtv_guard_tip.setText(
                        "您已上榜，距离第" + guardianList.getLocation() + "位，还需" + guardianList.getSweetValDiff() + "℃");
                RoundViewDelegate guardDelegate = rtv_guard_jump.getDelegate();
                RoundViewDelegate btnDelegate = rtv_jump.getDelegate();
                guardDelegate.setBackgroundColor(Color.parseColor("#F776A9"));
                btnDelegate.setBackgroundColor(Color.parseColor("#F776A9"));
                rtv_jump.setText("上升一名");
                sweetValDiff = guardianList.getSweetValDiff();
                sweetCoin = guardianList.getSweetCoin();
            }
        }
    }

    /**
     * An empty or missing list leaves the adapter's previous rows in place. Either way the
     * standing request follows, and that request is what ends the refresh spinner.
     */
    @SuppressLint("CheckResult")
    private void onGuardListLoaded(String errMsg, GuardianList guardianList) {
        if (guardianList != null && guardianList.getGuardianList() != null && !guardianList.getGuardianList().isEmpty()) {
            adapter.setList(guardianList.getGuardianList());
        }
        requestOnTheGuardianList();
    }

    /**
     * Sends the viewed user as gUserId and the signed-in user as mUserId to ask for the viewer's
     * standing on that list. Success and error both finish the refresh that requestGuardList
     * leaves running on success.
     */
    private void requestOnTheGuardianList() {
        JSONObject json = new JSONObject();
        json.put("gUserId", userId);
        json.put("mUserId", UserManager.get().getId());
        RetrofitHelper.getApiService_3()
                .requestQueryOnTheGuardianList(json)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<HasOnTheGuardianList>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String errMsg, HasOnTheGuardianList guardianList) {
                        updateGuardTip(errMsg, guardianList);
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(String errMsg) {
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * If the stored sweetCoin exceeds the cached gold balance, it opens MyCoinActivity and sends
     * nothing; for example, gold 50 against sweetCoin 80 shows the top-up screen. Otherwise it
     * posts sweetValDiff from the last standing response as sweetVal.
     */
    private void pushOnGuardianRank() {
        if (UserManager.get().getGold() < sweetCoin) {
            ToastUtils.showShort("您的金币不够! 请充值");
            Intent intent = new Intent(this, MyCoinActivity.class);
            startActivity(intent);
            return;
        }
        JSONObject json = new JSONObject();
        json.put("gUserId", userId);
        json.put("mUserId", UserManager.get().getId());
        json.put("sweetVal", sweetValDiff);
        RetrofitHelper.getApiService_3()
                .requestPushOnGuardianRank(json)
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver<PushOnGuardianRank>() {
                    @Override
                    public void onSuccess(String errMsg, PushOnGuardianRank pushOnGuardianRank) {
                        // The response's withholdCoin becomes the new cached gold balance.
                        // autoRefresh then reloads the list and the standing, and event code 5
                        // goes out on EventBus to other subscribers.
                        UserManager.get().setGold(pushOnGuardianRank.getWithholdCoin().intValue());
                        refreshLayout.autoRefresh();
                        EventBus.getDefault()
                                .post(new EventBusMode(5));
                    }

                    @Override
                    public void onError(String errMsg) {

                    }
                });
    }


    /**
     * Handles the three views wired by the binding class. For the bottom bar, location 0 shows a
     * toast and turns off further taps; any other value, including the initial -1, goes on to
     * pushOnGuardianRank.
     */
    @OnClick({ R.id.back_iv, R.id.tv_right, R.id.rtv_guard_jump })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                ActivityStack.getInstance()
                        .finishActivity(this);
                break;
            case R.id.tv_right:
                //展示弹窗
                PopupUtils.showOneKeyTipPopup(this);
                break;
            case R.id.rtv_guard_jump:
                //已经第一
                if (location == 0) {
                    ToastUtils.showShort("您的亲密度已经第一!");
                    rtv_guard_jump.setClickable(false);

                } else {
                    rtv_guard_jump.setClickable(true);
                    pushOnGuardianRank();
                }


                break;
        }
    }

    /**
     * Only the viewed user's id is sent. Success hands over to onGuardListLoaded, which chains the
     * standing request. On error the chain stops here, so this branch must finish the refresh
     * itself.
     */
    private void requestGuardList() {
        JSONObject json = new JSONObject();
        json.put("userId", userId);
        RetrofitHelper.getApiService_3()
                .requestQueryGuardianList(json)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<GuardianList>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onSuccess(String errMsg, GuardianList guardianList) {
                        onGuardListLoaded(errMsg, guardianList);
                    }

                    @Override
                    public void onError(String errMsg) {
                        LogUtils.eTag("requestGuardList::onError::", errMsg);
                        refreshLayout.finishRefresh();
                    }
                });
    }



}
