/*
 * Centred dialog from pop_second_confirmation with two buttons. Each closes the dialog first and
 * then reports the choice to an optional listener.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;

/**
 * Second confirmation before leaving unsaved input: confirm keeps it (onConfirm), cancel drops it
 * (onCancel). Either button closes this popup.
 */
public class SecondConfirmationPopView extends CenterPopupView {
    /**
     * May be null, in which case both buttons only close the dialog.
     */
    private final ConfirmationListener listener;

    public SecondConfirmationPopView(@NonNull Context context, ConfirmationListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_second_confirmation;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        // Cancel also notifies the listener, so callers must handle both outcomes.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onCancel();
        });
        tvConfirm.setOnClickListener(v -> {
            // Dismiss comes first, so the listener runs after the dialog has started closing.
            dismiss();
            if (listener != null) listener.onConfirm();
        });
    }

    public interface ConfirmationListener {
        void onConfirm();

        void onCancel();
    }
}
