/*
 * A centred confirmation popup for deleting a video. Confirm runs the caller's listener, if one
 * was given, and then closes the popup; cancel only closes it.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;

public class DeleteVideoPopView extends CenterPopupView {
    /**
     * May be null, in which case confirm only dismisses.
     */
    private OnConfirmListener listener;

    public DeleteVideoPopView(@NonNull Context context, OnConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * The listener runs before dismiss, while the popup is still showing.
     */
    private void onConfirmClick(View v) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.v_delete_video_pop_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Wired after super.onCreate, which inflates the layout these ids come from.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirmClick(v));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClick(v));
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
