// Stand-in for JVerification one-key login (cn.jiguang.verifysdk, not served; needs a carrier SIM
// service). It reports itself unavailable, so the app falls back to SMS login.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public final class JVerificationInterface {
    /** Code reported when one-key login cannot be used (the real SDK reports 8000 on success). */
    public static final int CODE_UNAVAILABLE = 8004;

    private JVerificationInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, int timeout, RequestCallback<String> callback) {
        if (callback != null) {
            callback.onResult(CODE_UNAVAILABLE, "one-key login unavailable");
        }
    }

    /** No carrier service here: one-key login is never enabled. */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    /** One-key login needs the carrier service, so it always reports unavailable. */
    public static void loginAuth(Context context, VerifyListener listener) {
        if (listener != null) {
            listener.onResult(CODE_UNAVAILABLE, "one-key login unavailable", "");
        }
    }

}
