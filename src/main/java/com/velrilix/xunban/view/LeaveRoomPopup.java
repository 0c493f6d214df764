/*
 * Centered confirmation popup for leaving. Cancel only closes it. Confirm closes it and then calls
 * back the listener given by whoever created it, so that caller decides what leaving does.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tim.uikit.R;

public class LeaveRoomPopup extends CenterPopupView {

    /**
     * Set once in the constructor and may be null; when null, confirm behaves exactly like cancel.
     */
    private OnConfirmListener confirmListener;

    public interface OnConfirmListener{
        void onConfirm();
    }

    protected LeaveRoomPopup(Context context, OnConfirmListener confirmListener){
        super(context);
        this.confirmListener = confirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_live_leave;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener is notified, so it is already closing
                // when the callback runs.
                dismiss();
                if (confirmListener != null){
                    confirmListener.onConfirm();
                }
            }
        });
    }
}
