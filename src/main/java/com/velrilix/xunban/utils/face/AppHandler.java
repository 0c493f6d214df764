/*
 * Builds Bundles under fixed string keys and posts them through a handler bound to the main
 * looper. Whoever handles message WHAT_SIGN therefore reads them on the main thread, whichever
 * thread sent them.
 */
package com.velrilix.xunban.utils.face;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Brings the signature result of SignUseCase to the main thread as message 1: arg1 1 with the
 * signature fields, or arg1 0 with the error code and text.
 */
public class AppHandler extends Handler {

    public static final int WHAT_SIGN = 1;

    public AppHandler() {
        // Binding to the main looper lets sendSignSuccess and sendSignError be called from any
        // thread.
        super(Looper.getMainLooper());
    }

    public void sendSignSuccess(String appKey, String sign, String nonce, String sdkSign) {
        Bundle data = new Bundle();
        data.putString("data_app_key", appKey);
        data.putString("data_sign", sign);
        data.putString("data_nonce", nonce);
        data.putString("data_sdk_sign", sdkSign);
        // A successful sign always carries the fixed mode value data_mode_desense.
        data.putString("data_mode", "data_mode_desense");
        send(1, data);
    }

    public void sendSignError(int code, String msg) {
        Bundle data = new Bundle();
        data.putInt("data_code", code);
        data.putString("data_msg", msg);
        send(0, data);
    }

    private void send(int result, Bundle data) {
        // obtainMessage takes a pooled Message already targeted at this handler; arg2 is set to 0.
        Message msg = obtainMessage(WHAT_SIGN, result, 0);
        msg.setData(data);
        sendMessage(msg);
    }
}
