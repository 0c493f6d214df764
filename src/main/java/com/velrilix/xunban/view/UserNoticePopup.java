/*
 * Shows a centered notice whose body is assembled from the notice_array string resource, with two
 * entries turned into tappable links that open HelpCenterActivity with a title and an H5 address.
 * Agree and disagree both dismiss the popup first and only then report true or false to the
 * NoticeCallback passed to the constructor.
 */
package com.velrilix.xunban.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.HelpCenterActivity;
import com.velrilix.xunban.net.DoMainManager;

public class UserNoticePopup extends CenterPopupView {

    private NoticeCallback listener;

    /**
     * Cast from the constructor's context, so the popup must be built with an Activity; links use
     * it to start HelpCenterActivity.
     */
    private Activity activity;

    public UserNoticePopup(@NonNull Context context, NoticeCallback callback) {
        super(context);
        this.listener = callback;
        activity = (Activity) context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView noticeText = findViewById(R.id.noticeText);

        String[] strings = getResources().getStringArray(R.array.notice_array);

        // Entry 0 replaces any text already in the view and every later entry is appended, so
        // array order is reading order; with five entries, entries 1 and 3 become links and
        // entries 2 and 4 stay plain.
        for (int i = 0; i < strings.length; i++) {
            String text = strings[i];
            if (i == 0) {
                noticeText.setText(text);
            } else if (i == 1 || i == 3) {
                SpannableStringBuilder stringStyles = new SpannableStringBuilder(text);
                // Without LinkMovementMethod the TextView would not pass taps on to the
                // ClickableSpan.
                noticeText.setMovementMethod(LinkMovementMethod.getInstance());
                stringStyles.setSpan(new ForegroundColorSpan(Color.parseColor("#007AFF")), 0, stringStyles.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringStyles.setSpan(new LinkSpan(i), 0, stringStyles.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                noticeText.append(stringStyles);
            } else {
                noticeText.append(text);
            }
        }

        findViewById(R.id.agreeText).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissWith runs the Runnable after the dismissal, so the caller gets its answer
                // only once the popup is gone.
                dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(true);
                        }
                    }
                });
            }
        });

        findViewById(R.id.disagreeText).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(false);
                        }
                    }
                });
            }
        });
    }

    /**
     * The position is the array index the span was built for, and it picks which title and URL go
     * into the intent.
     */
    private class LinkSpan extends ClickableSpan {

        int position;

        public LinkSpan(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(activity, HelpCenterActivity.class);
            switch (position) {
                case 1:
                    intent.putExtra("title", "用户服务协议");
                    intent.putExtra("url", DoMainManager.get().h5.UserAgreement);
                    break;
                case 3:
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("url", DoMainManager.get().h5.PrivacyPolicy);
                    break;
            }
            activity.startActivity(intent);
        }

        /**
         * Skipping super leaves out the default link styling, so the text gets no underline and
         * keeps the color set by the ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.user_notice_popup_view;
    }

    public interface NoticeCallback {
        void onResult(boolean agree);
    }
}
