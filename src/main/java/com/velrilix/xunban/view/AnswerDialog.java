/*
 * Bottom popup that shows a question and lets the user type or edit an answer of up to 20
 * characters. A length filter caps the input and, on every edit, updates the counter and whether
 * submit is enabled; selected plus not clickable is the disabled state. Submit sends the text to
 * ContentReviewer. Only when the review passes does it dismiss and then hand the question and the
 * answer to the AnswerCallback; a failed review shows a toast and keeps the popup open.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.review.ContentReviewer;
import com.velrilix.xunban.review.ReviewCallback;
import com.velrilix.xunban.bean.Review;
import com.velrilix.xunban.bean.UserPreblem;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class AnswerDialog extends BottomPopupView {

    private UserPreblem preblem;
    private TextView questionText;
    private TextView submitButton;
    private TextView countText;
    private EditText inputEditText;
    private AnswerCallback callback;

    public AnswerDialog(@NonNull Context context, UserPreblem preblem, AnswerCallback callback) {
        super(context);
        this.preblem = preblem;
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        inputEditText = findViewById(R.id.et_content);
        submitButton = findViewById(R.id.bt_submit);
        countText = findViewById(R.id.tv_count);
        questionText = findViewById(R.id.tv_question_text);
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The submit state follows the resulting length: the existing text minus the
                // replaced range plus the inserted text; an empty result disables submit.
                if (dest.length() - (dend - dstart) + (end - start) > 0) {
                    submitButton.setSelected(false);
                    submitButton.setClickable(true);
                } else {
                    submitButton.setSelected(true);
                    submitButton.setClickable(false);
                }
                // The counter is the insert position plus the inserted length, capped at 20;
                // typing "de" at position 3 shows 5/20, and pasting 30 characters at 0 shows
                // 20/20.
                countText.setText((source.toString().length() + dstart >= 20 ? "20" : dstart + source.toString().length()) + "/20");
                // The parent LengthFilter does the actual truncation to 20 characters.
                return super.filter(source, start, end, dest, dstart, dend);
            }
        }});
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is reviewed exactly as typed, without trimming.
                ContentReviewer.reviewTextWithOpposite(inputEditText.getText().toString(), "", 103, new ReviewCallback() {
                    @Override
                    public void onIntercept(Review review, String otherUid) {
                        if (review.isInspectResult()) {
                            dismissWith(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        // The answer is read from the field when the dismiss
                                        // finishes, not when submit was tapped.
                                        callback.onSubmit(preblem, inputEditText.getText().toString());
                                    }
                                }
                            });
                        } else {
                            ToastUtil.toastCenterMessage("含有敏感内容，请修改！");
                        }
                    }
                });
            }
        });
        questionText.setText(preblem.getQuestion());
        // With no previous reply, submit starts disabled. Otherwise the reply is prefilled with
        // the cursor at its end, and since setText passes through the filter the counter is
        // updated too.
        if (StringUtils.isEmpty(preblem.getReply())) {
            submitButton.setSelected(true);
            submitButton.setClickable(false);
        } else {
            submitButton.setSelected(false);
            submitButton.setClickable(true);
            inputEditText.setText(preblem.getReply());
            inputEditText.setSelection(preblem.getReply().length());
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_review_reasons;
    }

    public interface AnswerCallback {
        void onSubmit(UserPreblem preblem, String content);
    }

}
