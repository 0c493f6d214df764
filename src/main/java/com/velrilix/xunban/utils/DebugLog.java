/*
 * Thin wrappers that write debug and info lines to logcat under the caller's tag.
 */
package com.velrilix.xunban.utils;

import android.util.Log;

/**
 * App log lines to logcat.
 */
public class DebugLog {

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }
}
