/*
 * Shows a centered confirm/cancel popup. Cancel dismisses it, while confirm only forwards to the
 * TIMCallBack given through setCallback and leaves dismissing to whoever supplied it. The callback
 * is read at click time, so it can be set before or after onCreate.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.tencent.qcloud.tim.uikit.modules.chat.TIMCallBack;

public class UploadLogoPopup extends CenterPopupView {

    private TIMCallBack callback;
    /**
     * Public so callers can change the confirm label; it stays null until onCreate has run.
     */
    public TextView confirmText;

    public UploadLogoPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.upload_logo_popup_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        confirmText = findViewById(R.id.confirmText);

        confirmText.setOnClickListener(this::onConfirmClick);
        findViewById(R.id.cancelView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void onConfirmClick(View v) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void setCallback(TIMCallBack callback) {
        this.callback = callback;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

}
