/*
 * Groups the id service contract with Impl, whose public delegate field starts null and holds
 * whichever Source is assigned to it.
 */
package com.alipay.sdk.OooO0O0.config;

import android.content.Context;

/**
 * Holder of the open-id service client SdkInfo reads ids through.
 */
public class OuidProvider {

    public interface Source {
        // Loads the service; true when it runs in debug mode.
        boolean load(Context context);

        // The id of the given kind ("OUID"), null when unavailable.
        String get(Context context, String idName);
    }

    public static class Impl {
        public Source delegate;
    }
}
