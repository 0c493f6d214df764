// Stand-in for Qiyu customer service (com.qiyukf.unicorn, not served; native code). There is no
// customer-service backend here: it opens nothing and reports the service unavailable.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.widget.Toast;

import com.qiyukf.nimlib.sdk.RequestCallback;

public final class Unicorn {
    /** Failure code given to callbacks: the service is unavailable. */
    public static final int CODE_UNAVAILABLE = 503;

    private Unicorn() {
    }

    public static boolean config(Context context, String appKey, YSFOptions options, UnicornImageLoader loader) {
        return false;
    }

    public static void initSdk() {
    }

    public static void updateOptions(YSFOptions options) {
    }

    public static boolean setUserInfo(YSFUserInfo userInfo, RequestCallback<Void> callback) {
        if (callback != null) {
            callback.onFailed(CODE_UNAVAILABLE);
        }
        return false;
    }

    public static void logout() {
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Toast.makeText(context, "客服暂不可用", Toast.LENGTH_SHORT).show();
    }
}
