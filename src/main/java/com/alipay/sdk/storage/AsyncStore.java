package com.alipay.sdk.storage;

import android.content.Context;

import com.alipay.sdk.security.crypto.CryptoUtils;
import com.alipay.sdk.util.crypto.StringUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * Encrypted writes to SharedPreferences.
 */
public final class AsyncStore {

    /**
     * Encrypts and stores a value.
     * 
     * @param ctx          caller context
     * @param prefsName    shared prefs name
     * @param key          logical field
     * @param value        value to store
     */
    public static synchronized void putSecure(Context ctx, String prefsName, String key, String value) {
        // Blank names or a null context cause a silent no-op.
        if (StringUtils2.isBlank(prefsName) || StringUtils2.isBlank(key) || null == ctx) {
            return;
        }
        // Any encryption or storage failure is swallowed. The class lock differs from the one
        // SecureStore uses, so the two classes can write the same preferences concurrently.
        try {
            value = CryptoUtils.encrypt(CryptoUtils.getKey(), value);
            Map<String, String> map = new HashMap<String, String>();
            map.put(key, value);
            SharedPrefsHelper.putStrings(ctx, prefsName, map);
        } catch (Throwable throwable) {
        }
    }
}
