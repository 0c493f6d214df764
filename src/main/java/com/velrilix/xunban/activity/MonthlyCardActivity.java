/*
 * Shows the monthly card screen: on start it fetches the current user's card details, keeps them
 * in monthCard, and redraws the labels and the reward grid through showCardStatus. The one action
 * button does one of two things: it opens the pay-mode popup, whose two choices hand the card's
 * product id, price and description to PayManager, or it claims today's reward. The activity
 * registers with PayManager in initView and unregisters in onDestroy. A successful payment
 * callback marks the card as bought with 30 days left and redraws it locally without fetching
 * again. initView must run before the fetch returns, because showCardStatus fills rewardAdapter.
 */
package com.velrilix.xunban.activity;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.MonthCardRewardAdapter;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.MonthCard;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.CheckPayModePopView;
import com.velrilix.xunban.wxapi.PayManager;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements PayStateListener so that PayManager can report the outcome of a purchase started from
 * the pay-mode popup.
 */
public class MonthlyCardActivity extends BaseActivity implements PayManager.PayStateListener {

    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.view_statusbar)

    View view_statusbar;
    @BindView(R.id.recyclerView)

    RecyclerView mRecyclerView;

    private MonthCardRewardAdapter rewardAdapter;
    /**
     * Holds the last card details from the server and stays null until the first fetch succeeds,
     * so the button handler and the pay listener check it before use; onStateChanged edits this
     * same object in place.
     */
    private MonthCard monthCard;


    /**
     * Both choices pay for the same card and differ only in the mode string passed to PayManager;
     * if the card has not loaded yet, a choice does nothing.
     */
    private final CheckPayModePopView.PayModeListener payModeListener = new CheckPayModePopView.PayModeListener() {
        @Override
        public void onFirstModeChosen() {
            if (monthCard != null) {
                PayManager.getInstance().pay(MonthlyCardActivity.this, "WXPay", monthCard.getProductId(), monthCard.getPrice(), monthCard.getDes());
            }
        }

        @Override
        public void onSecondModeChosen() {
            if (monthCard != null) {
                PayManager.getInstance().pay(MonthlyCardActivity.this, "ALiyPay", monthCard.getProductId(), monthCard.getPrice(), monthCard.getDes());
            }
        }
    };

    /**
     * Fetch errors are ignored, so monthCard and the screen keep their previous state, which is
     * the layout defaults before the first successful load.
     */
    private void loadMonthCard() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());

        RetrofitHelper.getApiService_2().getMonthCardDetails(map)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<MonthCard>() {
                    @Override
                    public void onSuccess(String msg, MonthCard monthCard) {
                        // The card is stored before drawing, so later clicks and payment callbacks
                        // act on the same object that is on screen.
                        MonthlyCardActivity.this.monthCard = monthCard;
                        showCardStatus(monthCard);
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * A status of 1 takes the bought branch and any other value shows the purchase offer. Within
     * the bought branch, isReceived 0 leaves the button clickable to claim, and any other value
     * disables clicks and marks the button selected for the claimed look.
     */
    private void showCardStatus(MonthCard monthCard) {
        rewardAdapter.setList(monthCard.getRewards());
        if (monthCard.getMonthlyCardStatus() == 1) {//如果月卡已经购买
            tv_price.setVisibility(View.GONE);
            tv_desc.setText("- 恭喜您超级月卡已经生效 -");
            tv_time.setText("还可领取：" + monthCard.getRemainingDays() + "天");
            if (monthCard.getIsReceived() == 0) {
                tv_ok.setText("今日可领取");
                tv_ok.setClickable(true);
                tv_ok.setSelected(false);
            } else {
                tv_ok.setText("今日已领取");
                tv_ok.setClickable(false);
                tv_ok.setSelected(true);
            }
        } else {//如果月卡没有购买
            tv_desc.setText("- 恭喜您本月可限购一次 -");
            tv_time.setText("开启可领取：" + monthCard.getRemainingDays() + "天");
            tv_ok.setText("¥" + monthCard.getPrice() + " 立即开启");
            tv_ok.setClickable(true);
            tv_ok.setSelected(false);
            // The struck-through original price appears only when it is above zero. For example, 0
            // hides the label, while 68.0 shows 原价¥68.0, because the double is concatenated as-is.
            double originalPrice = monthCard.getOriginalPrice();
            if (originalPrice > 0) {
                tv_price.setVisibility(View.VISIBLE);
                tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //加删除线
                tv_price.setVisibility(View.VISIBLE);
                tv_price.setText("原价¥" + originalPrice);
            } else {
                tv_price.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Claims today's reward. On success it fetches the card again, which redraws the button in its
     * claimed state, refreshes the user data, and opens a popup listing the card's rewards; on
     * failure the server message is toasted.
     */
    private void receiveMonthCard2() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());

        RetrofitHelper.getApiService_2().receiveMonthCard(map)
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onError(String message) {
                        ToastUtil.toastCenterMessage(message);
                    }

                    @Override
                    public void onSuccess(String msg, Object o) {
                        //领取成功之后
                        loadMonthCard();
                        requestUserData();
                        PopupUtils.showMonthRewardPopup(MonthlyCardActivity.this, monthCard.getRewards());
                    }
                });
    }


    @Override
    protected int onCreate() {
        return R.layout.activity_monthly_card;
    }

    /**
     * Only success is handled: the local card gets status 1 and 30 remaining days and is redrawn
     * without a server round trip.
     */
    @Override
    public void onStateChanged(boolean isSuccess) {
        if (isSuccess) {
            monthCard.setMonthlyCardStatus(1);
            monthCard.setRemainingDays(30);
            showCardStatus(monthCard);
        }
    }

    @Override
    protected void initData() {
        loadMonthCard();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        // Sizes the placeholder view to the status bar height so that content starts below the
        // transparent status bar.
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        // Rewards are laid out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        rewardAdapter = new MonthCardRewardAdapter(R.layout.item_month_reward);
        mRecyclerView.setAdapter(rewardAdapter);
        // Paired with removeListener in onDestroy so that PayManager stops calling back into a
        // finished activity.
        PayManager.getInstance().addListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayManager.getInstance().removeListener(this);
    }

    @OnClick({R.id.tv_ok, R.id.iv_back, R.id.tv_rule})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                // Taps are ignored until the first fetch has filled monthCard.
                if (monthCard == null) {// 月卡信息尚未加载
                    break;
                }
                // Status 0 opens the pay-mode popup, and any other status with an unclaimed reward
                // claims it; when the reward is already claimed, the tap does nothing.
                if (monthCard.getMonthlyCardStatus() == 0) {//购买月卡
                    PopupUtils.showCheckPayModePopup(this, payModeListener);
                } else if (monthCard.getIsReceived() == 0) {//领取奖励
                    receiveMonthCard2();
                }
                break;
            case R.id.tv_rule:
                PopupUtils.showMonthlyCardRulePopup(this);
                break;

        }
    }
}
