package com.alipay.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class SharedPrefsHelper {

    /**
     * Returns a stored string.
     * 
     * @param context      caller context
     * @param prefName     preferences name
     * @param fieldName    field name
     * @param defaultValue value returned when the field is missing
     */
    public static String getString2(Context context, String prefName,
                            String fieldName, String defaultValue) {
        // Mode 0 is MODE_PRIVATE; the default is returned only when the field is absent.
        return context.getSharedPreferences(prefName, 0).getString(fieldName, defaultValue);
    }

    /**
     * Puts string values into shared preferences.
     * 
     * @param context  caller context
     * @param prefsName preferences name
     * @param map   key/value map to store
     */
    public static void putStrings(Context context, String prefsName, Map<String, String> map) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, 0).edit();
        // Returns early without writing when no editor is available.
        if (editor == null) {
            return;
        }
        for (String key : map.keySet()) {
            editor.putString(key, map.get(key));
        }
        // commit writes synchronously and blocks the calling thread, so every entry in the map
        // lands in one write.
        editor.commit();
    }
}
