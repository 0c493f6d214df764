/*
 * Bottom sheet for renewing or buying VIP from a tier list supplied by the caller. The user picks
 * a payment method first, and a single submit button starts the payment. The selected tier and
 * payMethod are fields set by taps and read by the submit handler, which also requires the
 * agreement checkbox. Like the pay dialog, it listens to PayManager while open and closes on a
 * successful payment.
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
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.roundview.RoundLinearLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.HelpCenterActivity;
import com.velrilix.xunban.adapter.VipRechangerAdapter;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.VipRechanger;
import com.velrilix.xunban.net.DoMainManager;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.wxapi.PayManager;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

public class VipRechargeDialog extends BottomPopupView implements PayManager.PayStateListener {

    private RoundLinearLayout wechatPayButton;
    private RoundLinearLayout aliPayButton;
    private TextView agreementText;
    private CheckBox agreementCheck;
    private TextView submitButton;
    private RecyclerView vipList;
    private VipRechangerAdapter rechargeAdapter;
    /**
     * Supplied by the constructor and used as is. onCreate reads from it, so it must be non-null
     * and non-empty.
     */
    private List<VipRechanger> vipOptions;
    /**
     * Method key sent to PayManager. It starts as WeChat and changes only through the two select
     * handlers.
     */
    private String payMethod = "WXPay";
    private VipRechanger selectedVip;

    public VipRechargeDialog(@NonNull Context context, List<VipRechanger> vips) {
        super(context);

        this.vipOptions = vips;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removed both here and in onDestroy, so the shared PayManager stops calling this dialog
        // once it is closed.
        PayManager.getInstance().removeListener(this);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        PayManager.getInstance().addListener(this);

        wechatPayButton = findViewById(R.id.wechatPayButton);
        aliPayButton = findViewById(R.id.aliPayButton);
        agreementText = findViewById(R.id.agreementText);
        submitButton = findViewById(R.id.submitButton);
        agreementCheck = findViewById(R.id.agreementCheck);

        vipList = findViewById(R.id.rechargeList);
        vipList.setLayoutManager(new GridLayoutManager(getContext(), 3));

        rechargeAdapter = new VipRechangerAdapter(R.layout.item_vip_recharger_layout);
        vipList.setAdapter(rechargeAdapter);

        rechargeAdapter.setList(vipOptions);
        // Defaults to the second tier when there is one. For two tiers min(1, 1) gives index 1,
        // for one tier min(1, 0) gives 0, and an empty list gives index -1, so get throws.
        selectedVip = vipOptions.get(Math.min(1, vipOptions.size() - 1));
        rechargeAdapter.setSelectedPosition(vipOptions.indexOf(selectedVip));


        //是否是会员
        if (UserManager.get().isVip()) {
            // Members see renewal wording and everyone else sees purchase wording; only the label
            // differs, and the submit action is the same.
            submitButton.setText("点击续费VIP");
        }else{
            submitButton.setText("获取VIP特权");

        }


        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PayManager.getInstance().removeListener(this);
    }

    private void bindListeners() {

        rechargeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Updates the highlight and the tier that submit will pay for together.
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


        wechatPayButton.setOnClickListener(this::selectWechatPay);

        aliPayButton.setOnClickListener(this::selectAliPay);

        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards run in order: fast-click filter, agreement, then tier. The tier check
                // only matters if selectedVip was never set.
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

                // Uses whatever method the select handlers last stored, WeChat by default.
                // Changing the method therefore never starts a payment by itself.
                PayManager.getInstance().paySecondType(getContext(), payMethod, selectedVip.getT_id(), selectedVip.getT_price(), selectedVip.getT_des());

            }
        });

        // The last six characters, the agreement title, become the tappable link. This dialog
        // points to the recharge agreement at PayRuleUrl, not the VIP service one.
        SpannableString spannableString = new SpannableString("请先同意增值服务协议");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (getContext() == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), HelpCenterActivity.class);
                intent.putExtra("title", "充值协议");
                intent.putExtra("url", DoMainManager.get().h5.PayRuleUrl);

                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.purple_200));
                ds.setUnderlineText(true);
            }
        }, spannableString.length() - 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight suppresses the pressed-span background, and LinkMovementMethod
        // is needed for the span's onClick to fire.
        agreementText.setHighlightColor(Color.TRANSPARENT);
        agreementText.setText(spannableString);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void selectWechatPay(View view) {
        // Tapping the method already chosen does nothing, so the stroke colors are rewritten only
        // when the choice changes.
        if (payMethod.equals("WXPay")) {
            return;
        }
        wechatPayButton.getDelegate().setStrokeColor(Color.parseColor("#04BE02"));
        aliPayButton.getDelegate().setStrokeColor(Color.parseColor("#F1F1F1"));
        payMethod = "WXPay";
    }

    private void selectAliPay(View view) {
        // Same toggle for Alipay: green stroke on the chosen button, grey on the other, then the
        // key that submit will send.
        if (payMethod.equals("ALiyPay")) {
            return;
        }

        wechatPayButton.getDelegate().setStrokeColor(Color.parseColor("#F1F1F1"));
        aliPayButton.getDelegate().setStrokeColor(Color.parseColor("#04BE02"));
        payMethod = "ALiyPay";
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.vip_recharge_dialog_layout;
    }

    @Override
    public void onStateChanged(boolean success) {
        // Only success closes the dialog; after a failure the chosen tier and method stay set for
        // another attempt.
        if (success) {
            dismiss();
        }
    }
}
