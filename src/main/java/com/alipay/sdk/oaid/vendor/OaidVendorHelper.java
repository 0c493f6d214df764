/*
 * Uses a vendor id class by reflection. isSupported only tests that the class loads, while getOaid
 * creates an instance and calls its getOAID with the context.
 */
package com.alipay.sdk.oaid.vendor;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Oaid from the system id provider class of the vendor ROM (com.android.id.impl.IdProviderImpl).
 */
public class OaidVendorHelper {
    private static final String PROVIDER_CLASS = "com.android.id.impl.IdProviderImpl";

    public static boolean isSupported() {
        try {
            Class.forName(PROVIDER_CLASS);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getOaid(Context context) {
        try {
            Class<?> clazz = Class.forName(PROVIDER_CLASS);
            Method method = clazz.getMethod("getOAID", Context.class);
            // Any reflection failure, such as a missing method or no public no-arg constructor,
            // yields null.
            return (String) method.invoke(clazz.newInstance(), context);
        } catch (Throwable e) {
            return null;
        }
    }
}
