package com.alipay.sdk.util2;

import android.content.Context;

import com.alipay.sdk.core.sys.BizScene;

/**
 * SDK values in the "alipay_sdk_store" preferences; a null context reads the default and
 * writes nothing.
 */
public class SharedStore {

    public static void putString(BizScene scene, Context context, String key, String value) {
        if (context != null) {
            context.getSharedPreferences("alipay_sdk_store", 0).edit().putString(key, value).apply();
        }
    }

    public static String getString(BizScene scene, Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        }
        return context.getSharedPreferences("alipay_sdk_store", 0).getString(key, defValue);
    }
}
