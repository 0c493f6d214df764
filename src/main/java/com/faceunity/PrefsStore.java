/*
 * Wraps one private SharedPreferences file, faceunity_params, with static float and string getters
 * and setters; init must run first, since every other method uses the fields it sets.
 */
package com.faceunity;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("faceunity_params",
                Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public static void putFloat(String key, float value) {
        editor.putFloat(key, value);

        // The single editor made in init is reused, and apply after each put makes the value
        // visible to prefs right away.
        editor.apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        editor.putString(key, value);

        editor.apply();
    }
}
