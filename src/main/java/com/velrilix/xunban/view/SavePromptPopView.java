/*
 * Centred dialog from pop_save_prompt with cancel and confirm buttons. Both buttons close it, and
 * only confirm calls back.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;

/**
 * Asks whether to save what was edited before leaving; confirming calls the callback, cancelling
 * just closes.
 */
public class SavePromptPopView extends CenterPopupView {
    /**
     * May be null; confirm then only closes the dialog.
     */
    private final SavePromptCallback callback;

    public SavePromptPopView(@NonNull Context context, SavePromptCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_save_prompt;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(v -> dismiss());
        tvConfirm.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so the callback sees it already
            // closing.
            dismiss();
            if (callback != null) callback.onConfirm();
        });
    }

    /**
     * Has a single method, so callers can pass a lambda.
     */
    public interface SavePromptCallback {
        void onConfirm();
    }
}
