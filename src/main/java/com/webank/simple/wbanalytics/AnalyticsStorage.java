/*
 * Holds one preferences file, opened on the first init with a non-null context; later inits change
 * nothing, and getPrefs returns null until then.
 */
package com.webank.simple.wbanalytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences the analytics keep between runs.
 */
public class AnalyticsStorage {
    private static SharedPreferences prefs;

    public static synchronized void init(Context context) {
        if (prefs == null && context != null) {
            prefs = context.getSharedPreferences("wbcf_analytics", Context.MODE_PRIVATE);
        }
    }

    public static SharedPreferences getPrefs() {
        return prefs;
    }
}
