/*
 * Shared environment holder. The first successful getContext call finds the running application by
 * reflection and caches it, and getTid reads the tid store through that context.
 */
package com.alipay.sdk.core.sys;

import android.content.Context;

import com.alipay.sdk.tid.TidStore;

/**
 * Process-wide SDK environment: the application context and the stored tid.
 */
public class SdkEnvironment {
    public static final SdkEnvironment instance = new SdkEnvironment();
    // Whether the client asks the gateway for SSP responses; off unless set.
    public static boolean sspResponseEnabled;
    public Context context;

    public static SdkEnvironment getInstance() {
        return instance;
    }

    public static boolean isSspResponseEnabled() {
        return sspResponseEnabled;
    }

    /**
     * The running application, looked up once through ActivityThread; null outside an app.
     */
    public Context getContext() {
        // The lookup is retried on each call while the field is still null. A context assigned to
        // the public field beforehand is used as it is.
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Throwable e) {
            }
        }
        return context;
    }

    public String getTid() {
        Context ctx = getContext();
        // Gives an empty string when no application context can be found.
        return ctx == null ? "" : TidStore.getInstance(ctx).getTid();
    }
}
