/*
 * Chooses the login activity and starts it from the application context, then tells an optional
 * listener whether the start went through or threw.
 */
package com.velrilix.xunban.utils;

import android.content.Context;
import android.content.Intent;

import com.velrilix.xunban.app.LBApplication;
import com.velrilix.xunban.login.LoginActivity;
import com.velrilix.xunban.login.OneKeyLoginActivity;

import cn.jiguang.verifysdk.api.JVerificationInterface;

/**
 * Opens the login screen: one-key (carrier) login when JVerification can serve this device,
 * otherwise phone + SMS login.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public interface VerifyActivityListener {
        /** The login screen has been started. */
        void onVerifyActivityStart();

        /**
         * Default no-op, so callers need only implement onVerifyActivityStart.
         */
        default void onError(int code, String msg) {
        }
    }

    public void startOneKeyLogin(VerifyActivityListener listener) {
        Context context = LBApplication.getInstance();
        Class<?> screen = JVerificationInterface.checkVerifyEnable(context)
                ? OneKeyLoginActivity.class : LoginActivity.class;
        Intent intent = new Intent(context, screen);
        // NEW_TASK is needed because the intent is started from the application context rather
        // than an activity. CLEAR_TOP drops any screens stacked above an existing login screen
        // instead of adding another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onError(-1, "无法打开登录页");
            }
            return;
        }
        if (listener != null) {
            listener.onVerifyActivityStart();
        }
    }
}
