/*
 * onAppForeground does nothing without a pass token. Otherwise, when the IM SDK reports the
 * logged-out status, it logs in again with the stored user id and signature. The outcome is only
 * logged, with no retry.
 */
package com.velrilix.xunban.utils;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.velrilix.xunban.base.UserManager;

/**
 * Keeps the IM session alive: when the app returns to the foreground with a signed-in user whose
 * IM login has dropped, it logs in to IM again.
 */
public class AppSessionManager {

    /**
     * Eager singleton; the class holds no state.
     */
    private static final AppSessionManager INSTANCE = new AppSessionManager();

    public static AppSessionManager getInstance() {
        return INSTANCE;
    }

    public void onAppForeground() {
        // An empty pass token means no signed-in user, so there is nothing to restore.
        if (TextUtils.isEmpty(UserManager.get().getPassToken())) {
            return;
        }
        // 3: logged out
        if (V2TIMManager.getInstance().getLoginStatus() == 3) {
            // The IM login takes the numeric user id as a string.
            TUIKit.login(String.valueOf(UserManager.get().getId()), UserManager.get().getUserSig(), new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    DebugLog.logDebug("AppSessionManager", "IM login restored");
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    DebugLog.logInfo("AppSessionManager", "IM login failed: " + errCode + " " + errMsg);
                }
            });
        }
    }
}
