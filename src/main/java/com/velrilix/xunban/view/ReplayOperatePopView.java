/*
 * Bottom sheet built from pop_replay_operate. The constructor flags decide which rows show, and
 * each action closes the sheet before calling the listener.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.velrilix.xunban.R;

/**
 * Actions on a comment: delete (only when canDelete), copy, and reply (only when canReply).
 */
public class ReplayOperatePopView extends BottomPopupView {
    /**
     * Fixed at construction. onCreate reads them once and hides the delete and reply rows with
     * GONE, so hidden rows take no space.
     */
    private final boolean canDelete;
    private final boolean canReply;
    private final OperateListener listener;

    public ReplayOperatePopView(@NonNull Context context, boolean canDelete, boolean canReply, OperateListener listener) {
        super(context);
        this.canDelete = canDelete;
        this.canReply = canReply;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_replay_operate;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvDelete = findViewById(R.id.tv_delete);
        TextView tvCopy = findViewById(R.id.tv_copy);
        TextView tvReply = findViewById(R.id.tv_reply);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvDelete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        tvReply.setVisibility(canReply ? View.VISIBLE : View.GONE);
        // Dismiss runs before the callback, so the sheet is already closing when the listener
        // acts.
        tvDelete.setOnClickListener(v -> {
            dismiss();
            // A null listener is allowed; the row then only closes the sheet.
            if (listener != null) listener.onFirstOption();
        });
        tvCopy.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onSecondOption();
        });
        tvReply.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onThirdOption();
        });
        // Cancel only closes the sheet; the listener hears nothing.
        tvCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Positional names tie each method to a row wired in onCreate: tv_delete, tv_copy and
     * tv_reply, in that order.
     */
    public interface OperateListener {
        /** Delete. */
        void onFirstOption();

        /** Copy. */
        void onSecondOption();

        /** Reply. */
        void onThirdOption();
    }
}
