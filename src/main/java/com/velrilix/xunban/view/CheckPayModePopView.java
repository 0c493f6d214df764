/*
 * Shows a bottom sheet where the user picks one of two payment modes and confirms, reporting the
 * choice through PayModeListener. Each mode click handler sets selectedMode and swaps the two
 * check icons together, and confirm reads selectedMode to pick the listener method. onCreate looks
 * up the views, then makes the tails of the agreement and customer-service texts clickable, then
 * binds the clicks. The handlers rely on those view fields already being set.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.BottomPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.HelpCenterActivity;
import com.velrilix.xunban.net.DoMainManager;
import com.velrilix.xunban.utils.AppInfo;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

// 充值方式
public class CheckPayModePopView extends BottomPopupView {

    /**
     * Starts at mode 1, so confirming without touching either row picks the first mode.
     */
    private int selectedMode = 1;
    /**
     * Set to null in onDismiss, after which confirm does nothing.
     */
    PayModeListener callback;
    ImageView closeIcon;
    ImageView mode1CheckIcon;
    ImageView mode2CheckIcon;
    TextView serviceText;
    TextView confirmButton;
    TextView agreementText;
    LinearLayout mode2Layout;
    LinearLayout mode1Layout;
    public CheckPayModePopView(@NonNull Context context, PayModeListener callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * Acts only when the second icon is INVISIBLE, i.e. that mode is not yet selected, so a repeat
     * tap changes nothing; onMode1Click mirrors this for the first mode.
     */
    private void onMode2Click(View view) {
        if (mode2CheckIcon.getVisibility() == View.INVISIBLE) {
            mode2CheckIcon.setVisibility(View.VISIBLE);
            mode1CheckIcon.setVisibility(View.INVISIBLE);
            selectedMode = 2;
        }
    }

    private void initSpannableTexts() {
        String agreementContent = "充值即代表同意用户充值协议";
        SpannableString agreementSpannable = new SpannableString(agreementContent);
        // The span covers the last six characters of the agreement text. It opens
        // HelpCenterActivity with a title and the payment-rules URL from DoMainManager.
        agreementSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), HelpCenterActivity.class);
                intent.putExtra("title", "充值协议");
                intent.putExtra("url",DoMainManager.get().h5.PayRuleUrl);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Colors the link text with the main theme color and underlines it, replacing the
                // default link look.
                ds.setColor(ContextCompat.getColor(getContext(),R.color.zhugong_main_color));
                ds.setUnderlineText(true);
            }
        },agreementContent.length() - 6,agreementContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the press flash on the span; LinkMovementMethod is what
        // lets the span receive taps at all.
        agreementText.setHighlightColor(Color.TRANSPARENT);
        agreementText.setText(agreementSpannable);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        String serviceContent = "您在支付过程中如有疑问，欢迎咨询在线客服";
        SpannableString serviceSpannable = new SpannableString(serviceContent);
        // The span covers the last four characters of the service text. It opens the Unicorn
        // service screen with a source title built from the app name.
        serviceSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ConsultSource source = new ConsultSource("","支付-" + AppInfo.getAppName(getContext()),null);
                Unicorn.openServiceActivity(getContext(),"在线客服", source);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(),R.color.zhugong_main_color));
                ds.setUnderlineText(true);
            }
        },serviceContent.length() - 4,serviceContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        serviceText.setHighlightColor(Color.TRANSPARENT);
        serviceText.setText(serviceSpannable);
        serviceText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void bindClickListeners() {
        mode1Layout.setOnClickListener(this::onMode1Click);
        mode2Layout.setOnClickListener(this::onMode2Click);
        confirmButton.setOnClickListener(this::onConfirmClick);
        closeIcon.setOnClickListener(this::onCloseClick);
    }

    private void onMode1Click(View view) {
        if (mode1CheckIcon.getVisibility() == View.INVISIBLE) {
            mode1CheckIcon.setVisibility(View.VISIBLE);
            mode2CheckIcon.setVisibility(View.INVISIBLE);
            selectedMode = 1;
        }
    }

    private void onConfirmClick(View view) {
        // With no listener nothing happens and the popup stays open; otherwise the listener method
        // for the chosen mode runs before dismiss.
        if (selectedMode == 1) {
            if (callback != null) {
                callback.onFirstModeChosen();
                dismiss();
            }
        } else if (selectedMode == 2) {
            if (callback != null) {
                callback.onSecondModeChosen();
                dismiss();
            }
        } else {
            ToastUtil.toastCenterMessage("请选择支付方式");
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_check_pay_mode;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        closeIcon = findViewById(R.id.iv_close_icon);
        mode1CheckIcon = findViewById(R.id.iv_first_mode_check);
        mode2CheckIcon = findViewById(R.id.iv_second_mode_check);

        mode1Layout = findViewById(R.id.layout_mode_first);
        mode2Layout = findViewById(R.id.layout_mode_second);
        confirmButton = findViewById(R.id.btn_confirm);
        agreementText = findViewById(R.id.tv_agreement);
        serviceText = findViewById(R.id.tv_customer_service);

        initSpannableTexts();
        bindClickListeners();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Dropping the listener here keeps the closed popup from calling back into the caller.
        if (callback != null) {
            callback = null;
        }
    }

    /**
     * Receives the confirmed mode; exactly one method is called per confirm while a listener is
     * set.
     */
    public interface PayModeListener {
        void onFirstModeChosen();
        void onSecondModeChosen();
    }
}
