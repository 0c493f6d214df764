package com.alipay.sdk.storage;

import android.content.Context;

import com.alipay.sdk.security.crypto.CryptoUtils;
import com.alipay.sdk.util.crypto.StringUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * Encrypted values stored in SharedPreferences.
 */
public class SecureStore {
    /**
     * Get decrypted value for a field.
     * 
     * @param context     Android context
     * @param prefsName   SharedPreferences name
     * @param fieldName  logical field
     * @return decrypted value or null
     */
    public static String readSecureValue(Context context,
                                         String prefsName, String fieldName) {
        // Reads and writes share the class lock, so a read never overlaps a write made through
        // this class.
        synchronized (SecureStore.class) {
            String extractedValue = null;

            // Missing context or blank names yield null without touching storage.
            if (null == context || StringUtils2.isBlank(prefsName)
                    || StringUtils2.isBlank(fieldName)) {
                return null;
            }

            try {
                // get value from shared preferences
                String storedValue = SharedPrefsHelper
                        .getString2(context, prefsName, fieldName, "");

                // A missing field reads as "" through the default, so absent and blank stored
                // values both return null.
                if (StringUtils2.isBlank(storedValue)) {
                    return null;
                }

                // decrypt value
                extractedValue = CryptoUtils.decrypt(CryptoUtils.getKey(),
                        storedValue);

            } catch (Throwable throwable) {
            }
            return extractedValue;
        }
    }

    /**
     * Encrypt value for a field.
     * 
     * @param context     Android context
     * @param prefsName   SharedPreferences name
     * @param fieldName   logical field
     * @param value       value
     */
    public static void writeSecureValue(Context context,
            String prefsName, String fieldName, String value) {
        // Holds the same lock as readSecureValue; AsyncStore uses a different lock, so its writes
        // are not serialised with these.
        synchronized (SecureStore.class) {
            if (StringUtils2.isBlank(prefsName)
                    || StringUtils2.isBlank(fieldName) || null == context) {
                // Invalid arguments are ignored silently, with nothing stored.
                return;
            }
            try {
                // encrypt value
                value = CryptoUtils.encrypt(CryptoUtils.getKey(), value);
                // store in shared preferences
                Map<String, String> map = new HashMap<String, String>();
                map.put(fieldName, value);
                // On any exception nothing is written and the caller is not told.
                SharedPrefsHelper.putStrings(context, prefsName, map);
            } catch (Throwable throwable) {
            }
        }
    }
}
