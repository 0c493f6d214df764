/*
 * A bottom sheet where the user types a short message of at most 30 characters and submits it
 * through SubmitCallback. Sending requires at least 5 characters. Closing while the box holds 5 or
 * more characters opens a second confirmation that either submits the text or clears it and
 * closes. The sheet also listens on EventBus from onCreate until onDismiss, and an event with code
 * 11 clears the text and closes it.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.utils.FastClickUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TextCallPopView extends BottomPopupView {

    private EditText inputEdit;
    private TextView countView;
    private Button sendButton;
    private View closeView;

    private String hint;

    private SubmitCallback callback;

    /**
     * True while the second confirmation is showing, so repeated dismiss calls don't stack more
     * confirmation dialogs.
     */
    private boolean confirming;

    public TextCallPopView(@NonNull Context context, String hint, SubmitCallback callback) {
        super(context);
        this.hint = hint;
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        sendButton = findViewById(R.id.button);
        inputEdit = findViewById(R.id.input_view);
        countView = findViewById(R.id.count_view);
        closeView = findViewById(R.id.close_view);

        if (!TextUtils.isEmpty(hint)) {
            inputEdit.setHint("如：" + hint);
        } else {
            inputEdit.setHint("");
        }
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                int i = dstart;
                // The count is the insertion offset plus the inserted text's length, capped at 30.
                // For example, typing 3 characters at offset 28 gives 31, shown as "30/30".
                // Deletions insert empty text, so the count falls to the offset where the cut
                // begins.
                countView.setText((i + source.toString().length() <= 30 ? i + source.toString().length() : 30) + "/30");

                return super.filter(source, start, end, dest, dstart, dend);
            }
        }});
        bindClicks();
    }

    private void bindClicks() {
        closeView.setOnClickListener(this::onCloseClick);
        sendButton.setOnClickListener(this::onSendClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onSendClick(View view) {
        submitInput();
    }

    private void submitInput() {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        String input = inputEdit.getText().toString();
        // On empty or short input the callback is not called and the sheet stays open.
        if (TextUtils.isEmpty(input)) {
            ToastUtil.toastShortMessage("内容不能为空！");
            return;
        }
        if (input.length() < 5) {
            ToastUtil.toastShortMessage("输入的内容太短");
            return;
        }
        if (callback != null) {
            callback.onSubmit(input);
        }
    }

    public void clearInput() {
        inputEdit.setText("");
    }

    @Override
    public void dismiss() {
        // ask for confirmation before discarding entered text
        if (inputEdit != null && !TextUtils.isEmpty(inputEdit.getText().toString()) && inputEdit.getText().toString().length() >= 5) {

            // The flag is cleared by the builder's onDismiss callback below, once the confirmation
            // dialog has closed.
            if (!confirming) {
                confirming = true;
                XPopup.Builder builder = new XPopup.Builder(getContext());
                builder.popupAnimation(PopupAnimation.ScaleAlphaFromCenter);
                builder.enableDrag(false);

                builder.setPopupCallback(new SimpleCallback() {

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);

                        confirming = false;
                    }

                });

                SecondConfirmationPopView secondConfirmationPopView = new SecondConfirmationPopView(getContext(), new SecondConfirmationPopView.ConfirmationListener() {
                    @Override
                    public void onConfirm() {
                        // Submitting runs the same checks as the send button, and the sheet itself
                        // stays open.
                        submitInput();
                    }

                    @Override
                    public void onCancel() {
                        if (inputEdit != null) {
                            inputEdit.setText("");
                        }
                        // Calls the base dismiss directly, so the length check above is skipped
                        // and the sheet closes.
                        TextCallPopView.super.dismiss();
                    }
                });
                builder.asCustom(secondConfirmationPopView);
                secondConfirmationPopView.show();

            }

            // With 5 or more characters the sheet never closes here; only the confirmation's
            // cancel path or cleared text lets it close.
            return;
        }
        super.dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popview_text_call_layout;
    }

    public interface SubmitCallback {
        void onSubmit(String text);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpDegree(EventBusMode evenBusUpBean) {
        if (evenBusUpBean.getCode() == 11) {
            if (inputEdit != null) {
                // Clearing first makes dismiss below see empty text and close without asking for
                // confirmation.
                inputEdit.setText("");
            }
            this.dismiss();
        }
    }
}
