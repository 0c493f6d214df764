/*
 * Center dialog with confirm and right buttons; each one dismisses the popup and then calls the
 * listener's onConfirm or onCancel.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;

public class CallGiftTipPopView extends CenterPopupView {
    private GiftTipListener listener;

    public CallGiftTipPopView(@NonNull Context context, GiftTipListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss starts closing before the callback runs; a null listener just closes the
                // dialog.
                dismiss();
                if (listener != null) listener.onConfirm();
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onCancel();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_call_gift_layout;
    }


    /**
     * A single click delivers exactly one of these callbacks.
     */
    public interface GiftTipListener {
        void onConfirm();
        void onCancel();
    }
}
