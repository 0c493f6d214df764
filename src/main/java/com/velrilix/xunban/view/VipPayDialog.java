/*
 * Bottom sheet for buying VIP. It shows a privilege banner chosen by the user's sex, fetches the
 * tiers for sale from the server into a three-column grid, and launches a WeChat or Alipay payment
 * for the selected tier. The selected tier lives in selectedVip, which is set either by the
 * default choice after loading or by a grid tap. Both pay buttons need a tier and a checked
 * agreement box. The dialog registers itself as a PayManager listener while it exists and closes
 * itself when a payment reports success.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.roundview.RoundLinearLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.HelpCenterActivity;
import com.velrilix.xunban.adapter.VipBannerAdapter;
import com.velrilix.xunban.adapter.VipRechangerAdapter;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.VipRechanger;
import com.velrilix.xunban.net.DoMainManager;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.PrivilegeUtils;
import com.velrilix.xunban.wxapi.PayManager;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.to.aboomy.pager2banner.Banner;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipPayDialog extends BottomPopupView implements PayManager.PayStateListener {

    private Banner banner;
    private InfiniteCirclePageIndicator pageIndicator;
    private RecyclerView rechargeList;
    private VipRechangerAdapter rechargeAdapter;
    private RoundLinearLayout wechatPayButton;
    private RoundLinearLayout aliPayButton;
    private TextView agreementText;
    private CheckBox agreementCheck;
    /**
     * Null until the tier list loads or the user taps a tier; the pay clicks check for null and
     * show a toast instead of paying.
     */
    private VipRechanger selectedVip;

    public VipPayDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener is removed here and again in onDestroy, so the shared PayManager stops
        // calling back into a closed dialog; both paths remove the same listener.
        PayManager.getInstance().removeListener(this);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registered before any payment can start, so onStateChanged receives the result of a
        // payment launched from this dialog.
        PayManager.getInstance().addListener(this);

        wechatPayButton = findViewById(R.id.wechatPayButton);
        aliPayButton = findViewById(R.id.aliPayButton);
        agreementText = findViewById(R.id.agreementText);

        agreementCheck = findViewById(R.id.agreementCheck);

        banner = findViewById(R.id.banner);
        pageIndicator = findViewById(R.id.pageIndicator);
        VipBannerAdapter vipBannerAdapter = new VipBannerAdapter(R.layout.item_vip_banner_layout);
        banner.setAdapter(vipBannerAdapter);

        List<Drawable> drawables;
        // Sex value 1 selects the man_privilege_backgrounds array; every other value falls back to
        // the female set.
        if (UserManager.get().getSex() == 1) {
            drawables = PrivilegeUtils.getDrawables(getContext(), R.array.man_privilege_backgrounds);
        } else {
            drawables = PrivilegeUtils.getDrawables(getContext(), R.array.female_privilege_backgrounds);
        }


        vipBannerAdapter.setList(drawables);
        // The indicator gets one dot per banner drawable and starts at position 0, matching the
        // banner's first page; onPageSelected keeps the two in step afterwards.
        pageIndicator.initIndicator(drawables.size(), drawables.size(), 0);

        rechargeList = findViewById(R.id.rechargeList);
        rechargeList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rechargeAdapter = new VipRechangerAdapter(R.layout.item_vip_recharger_layout);
        rechargeList.setAdapter(rechargeAdapter);

        // The list request is asynchronous, so the grid starts empty and selectedVip stays null
        // until the response arrives.
        loadVipList();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PayManager.getInstance().removeListener(this);
    }

    private void bindListeners() {
        banner.setOuterPageChangeListener(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Mirrors the banner page onto the indicator, so the highlighted dot follows
                // swipes.
                pageIndicator.setCurrentSelected(position);
            }
        });

        rechargeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Selection is kept in two places, the adapter's highlight and selectedVip. Both
                // are updated together so the tier shown matches the tier paid for.
                rechargeAdapter.setSelectedPosition(position);
                selectedVip = rechargeAdapter.getItem(position);
            }
        });

        findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        wechatPayButton.setOnClickListener(this::onWechatPayClick);

        aliPayButton.setOnClickListener(this::onAliPayClick);

        // The span covers the last six characters of this ten-character string, the agreement
        // title, so only that part is tappable and underlined.
        SpannableString spannableString = new SpannableString("请先同意增值服务协议");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (getContext() == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), HelpCenterActivity.class);
                intent.putExtra("title", "增值服务协议");
                // Opens the agreement page in HelpCenterActivity, using the VipRuleUrl held by
                // DoMainManager.
                intent.putExtra("url", DoMainManager.get().h5.VipRuleUrl);

                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.purple_200));
                ds.setUnderlineText(true);
            }
        }, spannableString.length() - 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight hides the default pressed-span background. The
        // LinkMovementMethod below routes touches to the ClickableSpan; without it the span would
        // not respond.
        agreementText.setHighlightColor(Color.TRANSPARENT);
        agreementText.setText(spannableString);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void loadVipList() {
        Map<String, Object> hashMap = new HashMap<>();
        // The tier list is requested for the current user's id.
        hashMap.put("userId", UserManager.get().getId());

        RetrofitHelper.getApiService_2()
                .getVipRechargeList(hashMap)
                .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) getContext(), false, ""))
                .subscribe(new ResponseObserver<List<VipRechanger>>() {
                    @Override
                    public void onSuccess(String message, List<VipRechanger> vipRechangers) {
                        // A null or empty response leaves the grid empty and nothing selected, so
                        // both pay buttons stay blocked by the selection check.
                        if (vipRechangers == null || vipRechangers.isEmpty()) {
                            return;
                        }
                        rechargeAdapter.setList(vipRechangers);
                        // Defaults to the second tier when there is more than one. With three
                        // tiers min(1, 2) picks index 1; with a single tier min(1, 0) picks index
                        // 0.
                        selectedVip = vipRechangers.get(Math.min(1, vipRechangers.size() - 1));
                        rechargeAdapter.setSelectedPosition(vipRechangers.indexOf(selectedVip));
                    }

                    @Override
                    public void onError(String message) {
                    }
                });

    }

    private void onWechatPayClick(View view) {
        // Checks run in order: fast-click filter, agreement checkbox, then tier selection. A
        // payment starts only when all three pass.
        if (FastClickUtils.isFastClick()) {
            return;
        }

        if (!agreementCheck.isChecked()) {
            ToastUtil.toastShortMessage("请先同意增值服务协议");
            return;
        }

        if (selectedVip == null) {
            ToastUtil.toastCenterMessage("请选择VIP档位！");
            return;
        }

        // The green stroke marks WeChat as the method in use, and the grey stroke unmarks Alipay.
        wechatPayButton.getDelegate().setStrokeColor(Color.parseColor("#04BE02"));
        aliPayButton.getDelegate().setStrokeColor(Color.parseColor("#F1F1F1"));
        // Passes the literal method key "WXPay" with the tier id, price and description; the
        // result comes back through onStateChanged.
        PayManager.getInstance().paySecondType(getContext(), "WXPay", selectedVip.getT_id(), selectedVip.getT_price(), selectedVip.getT_des());
    }

    private void onAliPayClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }

        if (!agreementCheck.isChecked()) {
            ToastUtil.toastShortMessage("请先同意增值服务协议");
            return;
        }

        if (selectedVip == null) {
            ToastUtil.toastCenterMessage("请选择VIP档位！");
            return;
        }

        wechatPayButton.getDelegate().setStrokeColor(Color.parseColor("#F1F1F1"));
        aliPayButton.getDelegate().setStrokeColor(Color.parseColor("#04BE02"));
        // Same flow as the WeChat click, with the strokes swapped and the method key "ALiyPay".
        PayManager.getInstance().paySecondType(getContext(), "ALiyPay", selectedVip.getT_id(), selectedVip.getT_price(), selectedVip.getT_des());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.vip_pay_dialog_layout;
    }

    @Override
    public void onStateChanged(boolean success) {
        // Only a successful payment closes the dialog; a failure leaves it open so the user can
        // retry with either method.
        if (success) {
            dismiss();
        }
    }
}
