/*
 * Runs the coin recharge screen: it shows the user's gold balance, a first-purchase hint, a VIP
 * upsell panel for non-VIP users, and a list of coin packages loaded from the server. Tapping a
 * package stores it in selectedCoin and opens the pay-mode popup. The popup's choices pass that
 * package and the optional toUserId from the launching intent to PayManager. The activity listens
 * to PayManager from initView until onDestroy. After a successful payment it hides the
 * first-purchase hint, reloads the packages and redraws the balance and VIP panel from
 * UserManager, while a list footer links to the recharge agreement page and to online customer
 * service.
 */
package com.velrilix.xunban.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.roundview.RoundTextView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.GoldCoinRechargeAdapter;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.CoinBean;
import com.velrilix.xunban.bean.VipRechanger;
import com.velrilix.xunban.net.DoMainManager;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ActivityStack;
import com.velrilix.xunban.utils.AppInfo;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.CheckPayModePopView;
import com.velrilix.xunban.wxapi.PayManager;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;
import com.tencent.qcloud.tim.uikit.utils.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCoinActivity extends BaseActivity implements PayManager.PayStateListener {

    private GoldCoinRechargeAdapter coinAdapter;  // 金币列表

    @BindView(R.id.back_iv)
    ImageView backIv;

    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.tv_first_pay_hint)
    TextView tvFirstPayHint;

    @BindView(R.id.cl_open_vip)
    ConstraintLayout clOpenVip;//开通vip
    @BindView(R.id.tv_open_vip_hint)
    TextView tvOpenVipHint;//开通vip
    @BindView(R.id.tv_vip_price)
    RoundTextView tv_vip_price;//开通vip


    @BindView(R.id.tv_coin)
    TextView tvCoin;// 当前金币

    @BindView(R.id.rec)
    RecyclerView rec;// 金币RecyclerView

    /**
     * Read from the toUserId intent extra in initView; it is null when absent and is passed
     * unchanged to payWithOpposite.
     */
    private String toUserId; // 送给指定用户

    @Override
    protected int onCreate() {
        return R.layout.activity_my_coin;
    }

    @Override
    public void onStateChanged(boolean isSuccess) {
        // Balance and VIP state are read from UserManager at callback time, so the screen shows
        // whatever UserManager holds at that moment; the VIP branch repeats the same choice made
        // in initView.
        if (isSuccess) {
            if (tvFirstPayHint.getVisibility() == View.VISIBLE) {
                tvFirstPayHint.setVisibility(View.GONE);
            }
            loadCoinList();
            // 更新金币
            tvCoin.setText(UserManager.get().getGold() + "");
            if (UserManager.get().isVip()) {
                clOpenVip.setVisibility(View.GONE);
            } else {
                clOpenVip.setVisibility(View.VISIBLE);
                if (UserManager.get().getSex() == 1) {
                    tvOpenVipHint.setText("赠送30金币");
                } else {
                    tvOpenVipHint.setText("办理会员，享受优先推荐权益");
                }
            }
        }
    }

    @Override
    protected void initData() {
        loadCoinList();
    }

    @Override
    protected void initView() {
        // 修改状态栏 颜色 高度 和 状态栏 字体 颜色为深色
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));

        // 获取目标用户ID
        toUserId = getIntent().getStringExtra("toUserId");
        // tvCoin is not written here but in onStateChanged and onSynDate.
        requestUserData();

        // 是否显示首次充值提示
        if (UserManager.get().getFirstPayList().isEmpty()) {
            tvFirstPayHint.setVisibility(View.GONE);
        } else {
            tvFirstPayHint.setVisibility(View.VISIBLE);
        }
        if (UserManager.get().isVip()) {
            clOpenVip.setVisibility(View.GONE);
        } else {
            // Only non-VIP users trigger the VIP list request.
            loadVipRechargeList();
            clOpenVip.setVisibility(View.VISIBLE);
            // A sex value of 1 gets the coin-gift hint, and any other value gets the
            // priority-recommendation hint.
            if (UserManager.get().getSex() == 1) {
                tvOpenVipHint.setText("赠送30金币");
            } else {
                tvOpenVipHint.setText("办理会员，享受优先推荐权益");
            }
        }
        clOpenVip.setOnClickListener((view) -> openVipDetails(view));

        initRechargeView();
        PayManager.getInstance().addListener(this);
    }

    // 充值金币布局
    private void initRechargeView() {
        // 初始化Adapter
        coinAdapter = new GoldCoinRechargeAdapter();
        rec.setLayoutManager(new LinearLayoutManager(this));
        rec.setAdapter(coinAdapter);

        // 设置底部说明
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_coin_hint, null);
        TextView tv_protocol = footerView.findViewById(R.id.tv_protocol);
        TextView tv_hint1 = footerView.findViewById(R.id.tv_hint1);
        coinAdapter.addFooterView(footerView);

        // 设置充值协议Span
        SpannableString span = new SpannableString("充值即代表同意用户充值协议");
        // The span covers the last 6 characters, 用户充值协议, so only that part of the sentence is
        // tappable; changing the sentence means changing the offset too.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                LogUtils.dTag(getClass().getSimpleName(), "PayRuleUrl>>> " + DoMainManager.get().h5.PayRuleUrl);
                Intent intent = new Intent(MyCoinActivity.this, HelpCenterActivity.class);
                intent.putExtra("title", "充值协议");
                intent.putExtra("url", DoMainManager.get().h5.PayRuleUrl);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(MyCoinActivity.this, R.color.color_tab_pink));
                ds.setUnderlineText(true); // 显示下划线
            }
        }, span.length() - 6, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight removes the tap flash, and LinkMovementMethod is needed for
        // ClickableSpan.onClick to fire at all.
        tv_protocol.setHighlightColor(Color.TRANSPARENT);
        tv_protocol.setText(span);
        tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置客服Span
        SpannableString span2 = new SpannableString("您在支付过程中如有疑问，欢迎咨询在线客服");
        // The span covers the last 4 characters, 在线客服, which open the customer service chat.
        span2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The consult source title joins the fixed prefix with the app name, so the
                // service chat can tell which screen the user came from.
                ConsultSource consultSource = new ConsultSource("", "充值商城-" + AppInfo.getAppName(context), null);
                Unicorn.openServiceActivity(MyCoinActivity.this, "在线客服", consultSource);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(MyCoinActivity.this, R.color.color_tab_pink));
                ds.setUnderlineText(true); // 显示下划线
            }
        }, span2.length() - 4, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_hint1.setHighlightColor(Color.TRANSPARENT);
        tv_hint1.setText(span2);
        tv_hint1.setMovementMethod(LinkMovementMethod.getInstance());
        // 列表项点击
        coinAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Rapid repeat taps are ignored, so only one popup opens.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // The package is kept in a field because the popup reports only which mode was
                // chosen, not what is being bought.
                selectedCoin = coinAdapter.getItem(position);
                PopupUtils.showCheckPayModePopup(MyCoinActivity.this, payModeListener);
            }
        });
    }

    private void openVipDetails(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(this, VipDetailsActivity.class);
        startActivity(intent);
    }

    private void loadVipRechargeList() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService_2().getVipRechargeList(map)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<VipRechanger>>() {
                    @Override
                    public void onSuccess(String msg, List<VipRechanger> mVipRechanger) {
                        if (mVipRechanger != null && !mVipRechanger.isEmpty()) {
                            for (VipRechanger vr : mVipRechanger) {
                                Log.d("mVipRechanger", vr.getT_price() + "");
                            }
                        }

                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    // 加载可用的金额列表
    private void loadCoinList() {
        Map<String, Object> map = new HashMap<>();
        // This request uses the key user_id and a fixed type of 11, unlike the userId key used by
        // the other requests.
        map.put("user_id", UserManager.get().getId());
        map.put("type", 11);
        RetrofitHelper.getApiService_2().getVipCoinList(map)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<CoinBean>>() {
                    @Override
                    public void onSuccess(String msg, List<CoinBean> coinBeans) {
                        // setNewInstance replaces the whole list, so a reload after a payment does
                        // not append duplicates.
                        coinAdapter.setNewInstance(coinBeans);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.toastShortMessage(message);
                    }
                });
    }

    /**
     * Both modes pass the same package fields and toUserId and differ only in the mode string; if
     * no package is selected, nothing happens.
     */
    private final CheckPayModePopView.PayModeListener payModeListener = new CheckPayModePopView.PayModeListener() {
        @Override
        public void onFirstModeChosen() {
            if (selectedCoin != null) {
                PayManager.getInstance().payWithOpposite(MyCoinActivity.this, "WXPay",
                        selectedCoin.getT_id(), selectedCoin.getT_price(), selectedCoin.getT_des(), toUserId);
            }
        }

        @Override
        public void onSecondModeChosen() {
            if (selectedCoin != null) {
                PayManager.getInstance().payWithOpposite(MyCoinActivity.this, "ALiyPay",
                        selectedCoin.getT_id(), selectedCoin.getT_price(), selectedCoin.getT_des(), toUserId);
            }
        }
    };

    /**
     * Set only by the list click handler and never cleared, so a later popup choice always pays
     * for the last tapped package.
     */
    private CoinBean selectedCoin;

    @OnClick({R.id.back_iv, R.id.tv_charge_pay, R.id.tv_vip_warn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_iv) {
            // Finishes through ActivityStack rather than calling finish directly.
            ActivityStack.getInstance().finishActivity(MyCoinActivity.this);
        } else if (view.getId() == R.id.tv_charge_pay) {
            startActivity(new Intent(this, MyCoinDetailActivity.class));
        } else if (view.getId() == R.id.tv_vip_warn) {
            ConsultSource consultSource = new ConsultSource("", "充值商城-" + AppInfo.getAppName(context), null);
            Unicorn.openServiceActivity(this, "在线客服", consultSource);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayManager.getInstance().removeListener(this);
    }

    /**
     * An intent whose data URI has the query payCode=2 posts a pay_success MessageEvent on the
     * default EventBus. A missing URI, a missing parameter or any other value posts nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        String payCode = (uri != null) ? uri.getQueryParameter("payCode") : "";
        if ("2".equals(payCode)) {
            // 支付成功
            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("pay_success", "支付成功"));
        }
    }

    /**
     * Redraws the balance from UserManager each time the base class calls this hook.
     */
    @Override
    protected void onSynDate() {
        super.onSynDate();
        // 刷新最新金额
        tvCoin.setText(UserManager.get().getGold() + "");
    }

}
