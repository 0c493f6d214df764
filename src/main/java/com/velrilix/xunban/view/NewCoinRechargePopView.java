/*
 * Bottom popup for buying coins. onCreate first wires the views through initViews, then builds the
 * three-column coin grid. Each time the popup becomes visible, requestCoinList fetches packages
 * for rechargeType, appends a marker entry with isFirst -5 that opens MyCoinActivity, and
 * preselects one package. The user picks a package and WeChat or Alipay, and the pay button hands
 * the package and userId to PayManager. The view is also a PayManager pay-state listener: a
 * successful state refreshes the list and balance, then dismisses. dismiss reports the last state
 * to the optional ToggleListener and unregisters the listener.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundLinearLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.HelpCenterActivity;
import com.velrilix.xunban.activity.MyCoinActivity;
import com.velrilix.xunban.activity.VipDetailsActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.CoinBean;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.VipRechanger;
import com.velrilix.xunban.chat.adapter.CallCoinAdapter;
import com.velrilix.xunban.chat.view.ToggleListener;
import com.velrilix.xunban.net.DoMainManager;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.AppInfo;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.wxapi.PayManager;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCoinRechargePopView extends BottomPopupView implements PayManager.PayStateListener {

    /**
     * Null when the four-argument constructor is used; it is forwarded as the "toUserId" extra and
     * as the last payWithOpposite argument.
     */
    private String userId;
    private String title;
    /**
     * Sent as the "type" parameter of the coin list request.
     */
    private int rechargeType = 0;
    private TextView goldText;
    private RecyclerView coinList;
    private CallCoinAdapter coinAdapter;
    private TextView payButton;
    /**
     * Either "WXPay" or "ALiyPay"; the two click handlers compare against these exact strings and
     * the value is passed as is to payWithOpposite.
     */
    private String payType = "WXPay";
    private LinearLayout vipLayout;
    private RoundLinearLayout wxPayLayout;
    private RoundLinearLayout aliPayLayout;
    private FrameLayout closeLayout;
    /**
     * Null until a package is tapped or a list load preselects one; onPayClick refuses to pay
     * while it is null.
     */
    private CoinBean selectedCoin;
    private TextView serviceText;
    private TextView agreementText;
    private TextView vipText;
    private TextView titleText;
    private TextView firstPayEntry;
    /**
     * May be null, for example when NewFirstPayPopView opens this popup, so dismiss checks it
     * before calling.
     */
    private ToggleListener payCallback;
    /**
     * Last state received in onStateChanged, reported to payCallback on dismiss; stays false if no
     * state ever arrives.
     */
    private boolean paid = false;

    public NewCoinRechargePopView(@NonNull Context context, String title, int rechargeType,String userId, ToggleListener payCallback) {
        super(context);
        this.title = title;
        this.rechargeType = rechargeType;
        this.payCallback = payCallback;
        this.userId =  userId;
    }

    /**
     * Leaves userId null, so the MyCoinActivity extra and the payment both get null.
     */
    public NewCoinRechargePopView(@NonNull Context context, String title, int rechargeType, ToggleListener payCallback) {
        super(context);
        this.title = title;
        this.rechargeType = rechargeType;
        this.payCallback = payCallback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_new_coin_recharge;
    }

    //金币item点击
    private void onCoinItemClick(BaseQuickAdapter adapter, View view, int position) {

        //点击首充入口
        if (coinAdapter.getItem(position).getIsFirst() == -5) {
            // The -5 entry is the marker appended after the real packages in requestCoinList;
            // tapping it opens MyCoinActivity and leaves the current selection unchanged.
            if (getContext() != null) {
                Intent intent = new Intent(getContext(), MyCoinActivity.class);
                intent.putExtra("toUserId",userId);
                getContext().startActivity(intent);
            }
        } else {
            // Any other cell becomes the package to pay for, and the adapter is told which
            // position to highlight.
            selectedCoin = coinAdapter.getItem(position);
            coinAdapter.setSelectedPosition(position);
        }
    }

    //金币列表
    private void initCoinList() {
        // Three columns; with N packages plus the marker the grid holds N + 1 cells.
        coinList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        coinAdapter = new CallCoinAdapter(R.layout.item_recharge_money);
        coinList.setAdapter(coinAdapter);
        // coinAdapter only exists from here on, which is why requestCoinList checks it for null
        // before filling the list.
        coinAdapter.setOnItemClickListener((adapter, view, position) -> {
            onCoinItemClick(adapter, view, position);
        });
    }

    /**
     * Runs from onCreate before initCoinList. Non-VIP users also trigger requestVipRechargeList,
     * which casts the context to RxAppCompatActivity, so the popup must be hosted by such an
     * activity or the cast throws ClassCastException.
     */
    private void initViews() {
        goldText = findViewById(R.id.goldText);
        titleText = findViewById(R.id.titleText);
        coinList = findViewById(R.id.coinList);
        vipText = findViewById(R.id.vipText);
        agreementText = findViewById(R.id.agreementText);
        serviceText = findViewById(R.id.serviceText);
        payButton = findViewById(R.id.payButton);
        vipLayout = findViewById(R.id.vipLayout);
        wxPayLayout = findViewById(R.id.wxPayLayout);
        aliPayLayout = findViewById(R.id.aliPayLayout);
        closeLayout = findViewById(R.id.closeLayout);
        firstPayEntry = findViewById(R.id.firstPayEntry);
        TextView chatMesText = findViewById(R.id.chatMesText);
        // VIP users get no VIP entry; others see it, with a shorter label when getSex() returns 1.
        if (UserManager.get().isVip()) {
            vipLayout.setVisibility(GONE);
        } else {
            requestVipRechargeList();
            vipLayout.setVisibility(VISIBLE);
            if (UserManager.get().getSex() == 1) {
                vipText.setText("开通VIP会员");
            } else {
                vipText.setText("开通VIP会员，享优先推荐~");
            }
        }

        // The first-pay entry is shown only while UserManager holds a non-empty first-pay list.
        if (UserManager.get().getFirstPayList().isEmpty()) {
            firstPayEntry.setVisibility(GONE);
        } else {
            firstPayEntry.setVisibility(VISIBLE);
        }

        goldText.setText(UserManager.get().getGold() + "金币");
        // The default title "金币充值" hides titleText; the text is still set so a later visibility
        // change shows it.
        if ("金币充值".equals(title)) {
            titleText.setVisibility(GONE);
        } else {
            titleText.setVisibility(VISIBLE);
        }
        titleText.setText(title);

        // 充值协议
        String ragAgreement = "充值即代表同意用户充值协议";
        SpannableString agreementSpannableString = new SpannableString(ragAgreement);
        // The span covers the last 6 characters. The 13-character string gives indices 7 to 13, so
        // only "用户充值协议" is clickable, and it opens the recharge agreement page in
        // HelpCenterActivity.
        agreementSpannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.agreement_text_color));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                if (getContext() == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), HelpCenterActivity.class);
                intent.putExtra("title", "充值协议");
                intent.putExtra("url", DoMainManager.get().h5.PayRuleUrl);
                getContext().startActivity(intent);
            }
        }, agreementSpannableString.length() - 6, agreementSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops the tapped span from flashing a background.
        // LinkMovementMethod is what lets a ClickableSpan receive taps at all.
        agreementText.setHighlightColor(Color.TRANSPARENT);
        agreementText.setText(agreementSpannableString);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());


        String onlineText = "您在支付过程中如有疑问，欢迎咨询在线客服";
        SpannableString onlineStringBuilder = new SpannableString(onlineText);
        // The span covers the last 4 characters. The 20-character string gives indices 16 to 20,
        // which is "在线客服".
        onlineStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.agreement_text_color));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                //打开七鱼客服
                ConsultSource source = new ConsultSource("", "金币充值-" + AppInfo.getAppName(getContext()), null);
                // The consult source title combines the "金币充值-" prefix with the app name.
                Unicorn.openServiceActivity(getContext(), "在线客服", source);
            }
        }, onlineStringBuilder.length() - 4, onlineStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        serviceText.setHighlightColor(Color.TRANSPARENT);
        serviceText.setText(onlineStringBuilder);
        serviceText.setMovementMethod(LinkMovementMethod.getInstance());

        //点击立即充值
        payButton.setOnClickListener(view -> onPayClick(view));
        //VIP点击
        vipLayout.setOnClickListener(view -> onVipClick(view));
        //微信支付
        wxPayLayout.setOnClickListener(view -> onWxPayClick(view));
        //阿里支付
        aliPayLayout.setOnClickListener(view -> onAliPayClick(view));
        //点击关闭
        closeLayout.setOnClickListener(view -> onCloseClick(view));

        // Registered here and unregistered in both dismiss and destroy, so payment results reach
        // onStateChanged only while the popup is open.
        PayManager.getInstance().addListener(this);
    }

    //点击立即充值
    private void onPayClick(View view) {

        // Repeated taps within the FastClickUtils window are dropped, which keeps one tap from
        // starting two payments.
        if (FastClickUtils.isFastClick()) {
            return;
        }

        if (selectedCoin == null) {
            ToastUtil.toastShortMessage("请选择充值金额");
            return;
        }
        // Only starts the payment; the result comes back through onStateChanged.
        PayManager.getInstance().payWithOpposite(getContext(), payType, selectedCoin.getT_id(), selectedCoin.getT_price(), selectedCoin.getT_des(),userId);
    }

    //点击VIP
    private void onVipClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        getContext().startActivity(new Intent(getContext(), VipDetailsActivity.class));
    }

    //微信支付
    private void onWxPayClick(View view) {
        // Re-tapping the current method does nothing. Otherwise the chosen layout gets the #04BE02
        // stroke, the other gets #F1F1F1, and payType switches.
        if (payType.equals("WXPay")) {
            return;
        }
        wxPayLayout.getDelegate().setStrokeColor(Color.parseColor("#04BE02"));
        aliPayLayout.getDelegate().setStrokeColor(Color.parseColor("#F1F1F1"));
        payType = "WXPay";
    }

    //支付宝支付
    private void onAliPayClick(View view) {
        if (payType.equals("ALiyPay")) {
            return;
        }
        wxPayLayout.getDelegate().setStrokeColor(Color.parseColor("#F1F1F1"));
        aliPayLayout.getDelegate().setStrokeColor(Color.parseColor("#04BE02"));
        payType = "ALiyPay";
    }

    //点击关闭按钮
    private void onCloseClick(View view) {
        // Goes through the overridden dismiss, so payCallback still hears the paid flag.
        dismiss();
    }

    //获取vip充值金额列表
    private void requestVipRechargeList() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.get().getId());

        // The scheduler helper takes the host activity cast from the context. On success, only a
        // non-empty list is read, and just its first entry; errors are ignored.
        RetrofitHelper.getApiService_2().getVipRechargeList(params)
                .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) getContext(), false, ""))
                .subscribe(new ResponseObserver<List<VipRechanger>>() {
                    @Override
                    public void onSuccess(String message, List<VipRechanger> vipRechange) {
                        if (vipRechange == null || vipRechange.isEmpty()) {
                            return;
                        }
                        VipRechanger vip = vipRechange.get(0);
                    }

                    @Override
                    public void onError(String e) {
                    }
                });
    }

    //获取充值金币列表
    private void requestCoinList() {
        // Sent on every visibility gain and after each successful payment; request errors are
        // shown as a toast.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UserManager.get().getId());
        params.put("type", rechargeType);

        RetrofitHelper.getApiService_2().getVipCoinList(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<List<CoinBean>>() {
                    @Override
                    public void onError(String e) {
                        ToastUtil.toastShortMessage(e);
                    }

                    @Override
                    public void onSuccess(String message, List<CoinBean> coinBeans) {
                        // A null or empty response leaves the previous list and selection in
                        // place.
                        if (coinBeans == null || coinBeans.isEmpty()) {
                            return;
                        }

                        // A response that arrives before initCoinList has created the adapter is
                        // dropped.
                        if (coinAdapter != null) {
                            //添加item点击首充
                            CoinBean coinBean = new CoinBean();
                            coinBean.setIsFirst(-5);
                            // Adding to the returned list puts the marker after every real
                            // package, so it is always the last cell.
                            coinBeans.add(coinBean);

                            coinAdapter.setList(coinBeans);

                            // Position 1 is preselected, which is the second item. With a single
                            // returned coin the first item is preselected instead, so the appended
                            // -5 entry is never selected.
                            int preselect = coinBeans.size() > 2 ? 1 : 0;
                            // Reselecting on every load replaces any choice the user made earlier.
                            // For example, two packages plus the marker give size 3, so index 1 is
                            // chosen.
                            selectedCoin = coinAdapter.getItem(preselect);
                            coinAdapter.setSelectedPosition(preselect);
                        }
                    }
                });
    }

    /**
     * A false state only records paid and keeps the popup open. A true state reloads packages,
     * shows the balance as "金币余额：" plus gold, and dismisses, so payCallback receives true.
     */
    @Override
    public void onStateChanged(boolean state) {
        paid = state;
        if (state) {
            requestCoinList();
            // Guards a callback that arrives before initViews has looked up goldText.
            if (goldText != null) {
                goldText.setText("金币余额：" + UserManager.get().getGold());
            }
            dismiss();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        PayManager.getInstance().removeListener(this);
    }

    /**
     * The callback runs before unregistering and before the base dismiss, and receives false
     * unless a successful state arrived.
     */
    @Override
    public void dismiss() {
        if (payCallback != null) {
            payCallback.onInputVisibilityChanged(paid);
        }
        PayManager.getInstance().removeListener(this);
        super.dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // initViews must come first: initCoinList uses the coinList view that initViews looks up.
        initViews();

        initCoinList();
    }

    //根据事件刷新VIP与首充入口
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMode event) {
        // Code 13 re-evaluates the VIP entry as initViews does, but without requesting the VIP
        // list; code 14 re-evaluates the first-pay entry. Other codes are ignored.
        if (event.getCode() == 13) {
            //VIP
            if (UserManager.get().isVip()) {
                vipLayout.setVisibility(GONE);
            } else {
                vipLayout.setVisibility(VISIBLE);
                if (UserManager.get().getSex() == 1) {
                    vipText.setText("开通VIP会员");
                } else {
                    vipText.setText("开通VIP会员，享优先推荐~");
                }
            }
        } else if (event.getCode() == 14) {
            if (UserManager.get().getFirstPayList().isEmpty()) {
                firstPayEntry.setVisibility(GONE);
            } else {
                firstPayEntry.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onVisibilityAggregated(boolean isVisibleToUser) {
        super.onVisibilityAggregated(isVisibleToUser);
        // Only a change to visible reloads packages, so hiding the popup sends no request.
        if (isVisibleToUser) {
            requestCoinList();
        }
    }
}
