/*
 * Shows the user's points balance and lists the redeemable rules in a two-column grid, then sends
 * each tapped rule through a series of checks before any request is made. A tap is refused while
 * the account is partly banned, while the penalty status is still loading, or when the server
 * reported a penalty. Otherwise a type-1 rule first passes a server-side withdrawal-limit check
 * and then opens the confirm popup, and any other rule opens the popup directly. Confirming either
 * withdraws, sends the user to fill in an account, or converts points to coins. The penaltyStatus
 * field is shared: loadPenaltyStatus writes it asynchronously and the item click handler reads it.
 */
package com.velrilix.xunban.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.client.android.R;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.velrilix.xunban.adapter.WithdrawRuleAdater;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.TipBean;
import com.velrilix.xunban.bean.WithdrawRule;
import com.velrilix.xunban.bean.dynamic.WithdrawBean;
import com.velrilix.xunban.net.DoMainManager;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.WithdrawRulePopup;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.to.aboomy.pager2banner.Banner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WithdrawRuleActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Passed by reference to the adapter, and loadWithdrawRules refills it in place, so it must
     * never be reassigned or the adapter would keep showing the old list.
     */
    private List<WithdrawRule.Rule> rules = new ArrayList<>();
    private WithdrawRuleAdater adapter;

    /**
     * Sends type 1 to the limit check. A null body means no limit applies, so the exchange popup
     * opens. A non-null body means a limit applies, and its title and copy are shown instead. On
     * error nothing opens.
     */
    private void checkWithdrawLimit(WithdrawRule.Rule info) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        RetrofitHelper.getApiService_2().checkLimitWithdrawals(map).compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver<TipBean>() {
                    @Override
                    public void onSuccess(String msg, TipBean bean) {
                        if (bean == null) {
                            showExchangeDialog(info);
                        } else {
                            PopupUtils.showSimpleTipPopup(WithdrawRuleActivity.this, bean.getCopywriting(), bean.getTitle(), null);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    private void showCowry() {
        double cowry = UserManager.get().getCowry();
        // ROUND_UP rounds away from zero at two decimals, and the fixed scale always prints two
        // digits. For example, 12.341 becomes "12.35" and 12.3 becomes "12.30".
        BigDecimal bigDecimal = BigDecimal.valueOf(cowry).setScale(2, BigDecimal.ROUND_UP);
        tv_jifen.setText(bigDecimal.toString());
    }

    // "" while loading, "-1" when not penalized, otherwise the message to show
    private String penaltyStatus = "";

    /**
     * Any successful reply sets "-1", meaning no penalty. The one-argument onError stores the
     * server message, which the click handler later shows as-is. The two-argument onError leaves
     * the field unchanged, so if that path runs the field stays "" and taps keep reporting that
     * data is loading.
     */
    private void loadPenaltyStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        map.put("penaltyType", 4);
        map.put("operationObject", 0);
        RetrofitHelper.getApiService_2().getPenaltyStatus(map).compose((RxUtil.rxSchedulerHelper(this, false, ""))).subscribe(new ResponseObserver() {
            @Override
            public void onError(String msg) {
                penaltyStatus = msg;
            }

            @Override
            public void onSuccess(String msg, Object o) {
                penaltyStatus = "-1";
            }

            @Override
            public void onError(String code, String msg) {
            }
        });
    }

    /**
     * Converts points to coins for the rule's cowryShopId. On success it reloads user data and
     * posts event 19 so other subscribers can refresh. On failure it only toasts the server
     * message.
     */
    private void exchangeCowryForCoin(WithdrawRule.Rule dets) {
        JSONObject params = new JSONObject();
        params.put("userId", UserManager.get().getId());
        params.put("cowryShopId", dets.getCowryShopId());
        RetrofitHelper.getApiService().onCowryToCoin(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }

                    @Override
                    public void onSuccess(String msg, Object bean) {
                        requestUserData();
                        EventBus.getDefault().post(new EventBusMode(19));
                    }
                });
    }

    /**
     * Sends the rule's withdrawType as "type" together with its shop id. On success it refreshes
     * both common and user data, broadcasts event 19, and opens the result screen. It then
     * finishes, so Back does not return to this list after a withdrawal.
     */
    private void doWithdraw2(WithdrawRule.Rule dets) {
        JSONObject params = new JSONObject();
        params.put("userId", UserManager.get().getId());
        params.put("type", dets.getWithdrawType());
        params.put("cowryShopId", dets.getCowryShopId());
        RetrofitHelper.getApiService().doWithdraw(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(WithdrawRuleActivity.this, true, ""))
                .subscribe(new ResponseObserver<WithdrawBean>() {
                    @Override
                    public void onSuccess(String msg, WithdrawBean bean) {
                        requestUserCommonData();//请求用户公用数据
                        requestUserData();
                        EventBus.getDefault().post(new EventBusMode(19));
                        Intent intent = new Intent(WithdrawRuleActivity.this, WithdrawResultActivity.class);
                        // The account name shown on the result screen comes from the server reply,
                        // while the amount comes from the rule's cash value turned into a string.
                        intent.putExtra("name", bean.getAccount());
                        intent.putExtra("money", dets.getCash() + "");
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }

    /**
     * A vip value of 0 lets anyone proceed, and 1 requires the current user to be a VIP. Any other
     * value, or a non-VIP user on a VIP rule, gets the VIP hint popup instead.
     */
    private void showExchangeDialog(WithdrawRule.Rule dets) {
        int vipState = dets.getVip();
        if (vipState == 0 || (vipState == 1 && UserManager.get().isVip())) {
            XPopup.Builder builder = new XPopup.Builder(this);
            // Back, outside touches and destroy-on-dismiss are configured together so the popup
            // closes only through its own actions and is rebuilt fresh on every tap.
            builder.dismissOnBackPressed(false);
            builder.hasNavigationBar(true);
            builder.dismissOnTouchOutside(false);
            builder.isDestroyOnDismiss(true);
            builder.isLightStatusBar(true);
            WithdrawRulePopup popup = new WithdrawRulePopup(this, dets, new WithdrawRulePopup.PopupActionListener() {
                @Override
                public void onRuleSelected(WithdrawRule.Rule info) {
                    Intent intent = new Intent(WithdrawRuleActivity.this, EditPayAccountActivity.class);
                    intent.putExtra("info", info);
                    startActivity(intent);
                }

                @Override
                public void onRuleConfirmed(WithdrawRule.Rule info) {
                    // This balance check runs locally before any request, and an equal balance
                    // passes. With a balance of 100, a cost of 100 proceeds but a cost of 100.01
                    // shows the insufficient-points toast.
                    if (info.getCowry() > UserManager.get().getCowry()) {
                        ToastUtil.toastShortMessage("积分不足，兑换失败");
                    } else if (info.getType() == 1) {
                        startWithdraw(info);
                    } else {
                        exchangeCowryForCoin(info);
                    }
                }
            });
            builder.asCustom(popup);
            popup.show();
        } else {
            PopupUtils.showVipHintPopup(this, "啊哦~该额度需要<font color='#E393F4'>VIP用户</font>才能兑换，快去开通VIP再来试试吧~");
        }
    }

    /**
     * Replaces the list contents and notifies the adapter. The adapter is created earlier in
     * initView, so it exists by the time a reply arrives. On error the current list is kept.
     */
    private void loadWithdrawRules() {
        JSONObject params = new JSONObject();
        params.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService().getWithdrawRule(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(WithdrawRuleActivity.this, false, ""))
                .subscribe(new ResponseObserver<List<WithdrawRule.Rule>>() {
                    @Override
                    public void onSuccess(String msg, List<WithdrawRule.Rule> bean) {
                        rules.clear();
                        rules.addAll(bean);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    /**
     * Withdraws immediately only when the account matching withdrawType is already on file: type 1
     * needs a ZFB account and type 2 needs a bank account. Every other case, including other type
     * values, goes to ApplyWithdrawActivity so the user can enter an account first.
     */
    private void startWithdraw(WithdrawRule.Rule dets) {
        if ((dets.getWithdrawType() == 1 && UserManager.get().hasZFBAccount())
                || (dets.getWithdrawType() == 2 && UserManager.get().hasBankAccount())) {
            doWithdraw2(dets);
        } else {
            Intent intent = new Intent(this, ApplyWithdrawActivity.class);
            intent.putExtra("info", dets);
            startActivity(intent);
        }
    }

    @Override
    protected int onCreate() {
        // Layout resource handed to the base class for this screen.
        return R.layout.activity_withdraw_rule;
    }

    @Override
    protected void initData() {
        // Starts the penalty lookup, whose result gates every item tap.
        loadPenaltyStatus();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        // The status bar is made transparent, so this spacer is given exactly the status bar
        // height to keep content from sliding under it.
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new WithdrawRuleAdater(R.layout.item_withdraw_rule, rules);
        mRecyclerView.setAdapter(adapter);

        requestUserData();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The checks run in a fixed order: ban, loading, then penalty message. Only a "-1"
                // status lets a tap reach the rule handling.
                if (UserManager.get().isPartialBan()) {
                    ToastUtil.toastCenterMessage("因违反平台规定，暂不能使用该功能!");
                    return;
                }
                if (TextUtils.isEmpty(penaltyStatus)){
                    ToastUtil.toastShortMessage("数据加载中");
                    return;
                }
                if (!"-1".equals(penaltyStatus)){
                    ToastUtil.toastCenterMessage(penaltyStatus);
                    return;
                }
                // Reads the tapped rule from the adapter, which holds the same list instance as
                // rules.
                WithdrawRule.Rule rule = (WithdrawRule.Rule) adapter.getItem(position);
                // Only type 1 is a cash withdrawal and needs the limit check. Every other type is
                // a points exchange handled by the popup alone.
                if (rule.getType() == 1) {//提现
                    checkWithdrawLimit(rule);
                } else {
                    showExchangeDialog(rule);
                }
            }
        });

        loadWithdrawRules();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-renders the balance each time the screen returns to the foreground, for example after
        // coming back from the account or result screens.
        showCowry();
    }

    @Override
    protected void onSynDate() {
        super.onSynDate();
        // Re-renders the balance whenever the base class signals a data sync.
        showCowry();
    }

    @OnClick({R.id.tv_back, R.id.lin_dets, R.id.lin_jl, R.id.lin_dj, R.id.lin_tx})
    public void onViewClicked(View view) {
        // The earnings and freeze record pages get the user id and pass token as query parameters
        // plus a help link with an icon in the title bar. The withdrawal record page gets the same
        // parameters but no help link.
        if (view.getId() == R.id.tv_back) {
            finish();
        } else if (view.getId() == R.id.lin_dets) {
            startActivity(new Intent(this, MyIntegralDetailActivity.class));
        } else if (view.getId() == R.id.lin_jl) {
            String url = DoMainManager.get().h5.EarningsRecord + "?userId=" + UserManager.get().getId() + "&passToken=" + UserManager.get().getPassToken();
            HasTitleWebActivity.startWithRight(this, url, "", false, DoMainManager.get().h5.PosinRule, R.mipmap.png_posin_question, 1);
        } else if (view.getId() == R.id.lin_dj) {
            String url = DoMainManager.get().h5.FreezeRecords + "?userId=" + UserManager.get().getId() + "&passToken=" + UserManager.get().getPassToken();
            HasTitleWebActivity.startWithRight(this, url, "", false, "http://wb.pointsapp.example/common/integralExchange/forzen_msg.html", R.mipmap.png_posin_question, 1);
        } else if (view.getId() == R.id.lin_tx) {
            String url = DoMainManager.get().h5.WithdrawalsRecord + "?userId=" + UserManager.get().getId() + "&passToken=" + UserManager.get().getPassToken();
            HasTitleWebActivity.start(this, url, "");
        }
    }
}
