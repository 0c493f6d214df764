package com.alipay.sdk.identity;

import android.content.Context;
import android.os.Looper;

import com.alipay.sdk.oaid.provider.DeviceIdProviderFactory;

/**
 * Device identity facade.
 */
public class DeviceIdentity {

    public static boolean initialized;
    public static IdProvider provider;

    /**
     * Returns the device id from the lazily created provider.
     * Must not be called from the main thread.
     * 
     * @param context required context
     * @return identity string or null if unavailable
     */
    public static synchronized String getDeviceId(Context context) {
        if (context == null) {
            throw new RuntimeException("Context is null");
        }
        // Identity lookup may block, hence the main-thread ban; the check precedes initialisation
        // so the provider is never created on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        ensureInit(context);
        if (provider != null) {
            try {
                return provider.getId(context);
            } catch (Exception exception) {
            }
        }
        return null;
    }

    /**
     * Runs the factory at most once; after that initialized stays true even when the factory
     * returned null, so a null provider is never retried.
     */
    public static void ensureInit(Context context) {
        if (provider == null && !initialized) {
            synchronized (DeviceIdentity.class) {
                if (provider == null && !initialized) {
                    provider = DeviceIdProviderFactory.create(context);
                    initialized = true;
                }
            }
        }
    }
}
