/*
 * A centered consent dialog that asks the user to read and agree to the user agreement and privacy
 * policy before logging in or registering. onCreate builds the prompt from spans, making each
 * agreement title a red, non-underlined link that opens HelpCenterActivity with that page's
 * address. The refuse and agree buttons both close the dialog first and then report the choice
 * through ResultCallback. The flag given to the constructor is passed back unchanged with either
 * choice.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.HelpCenterActivity;
import com.velrilix.xunban.net.DoMainManager;

public class SystemNoticePopView extends CenterPopupView {

    /**
     * Not read by this class itself; it is handed back as the callback's second argument.
     */
    private boolean flag;
    private ResultCallback callback;

    public SystemNoticePopView(@NonNull Context context, boolean flag, ResultCallback callback) {
        super(context);
        this.callback = callback;
        this.flag = flag;
    }

    private void disableLinkHighlight(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView textView = findViewById(R.id.textView);

        SpannableStringBuilder builder = new SpannableStringBuilder("登录注册需要您阅读并同意我们的");
        SpannableString spannableString = new SpannableString("《用户协议》");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.textColorRed)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans cover the whole title: the color span makes the text red, and LinkSpan makes
        // it respond to taps.
        spannableString.setSpan(new LinkSpan(DoMainManager.get().h5.UserAgreement, "用户服务协议"), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        builder.append(new SpannableString("和"));
        spannableString = new SpannableString("《隐私政策》");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.textColorRed)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new LinkSpan(DoMainManager.get().h5.PrivacyPolicy, "隐私政策"), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);

        // ClickableSpan taps reach LinkSpan only when the TextView uses a link movement method.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        disableLinkHighlight(textView);
        textView.setText(builder);

        findViewById(R.id.refuse_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissWith runs the callback only after the dismissal finishes, so the caller
                // acts once the dialog is gone.
                dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onCallback(false, flag);
                        }
                    }
                });
            }
        });

        findViewById(R.id.agree_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onCallback(true, flag);
                        }
                    }
                });
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popview_system_notice_layout;
    }

    /**
     * An inner class, so onClick can use the popup's context to start the help page with the given
     * url and title extras.
     */
    private class LinkSpan extends ClickableSpan {

        private String url, title;

        public LinkSpan(String url, String title) {
            this.url = url;
            this.title = title;
        }

        @Override
        public void onClick(@NonNull View view) {
            Intent intent = new Intent(getContext(), HelpCenterActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            getContext().startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super is not called, so the default link color and underline are not applied; the
            // color comes from the separate ForegroundColorSpan.
            ds.setUnderlineText(false);
        }
    }

    public interface ResultCallback {
        void onCallback(boolean isSelect, boolean showTip);
    }

}
