/*
 * Static logcat front whose one flag silences every level at once. Each message passes through
 * String.valueOf, so a null message logs the text null instead of failing, and the one-argument i
 * uses the tag WLogger.
 */
package com.webank.normal.tools;

import android.util.Log;

/**
 * The SDK's log: goes to logcat while enabled (it is by default).
 */
public class WLogger {
    /**
     * Read on every call, so setEnable takes effect from the next line logged.
     */
    private static boolean enabled = true;

    public static void setEnable(boolean enable) {
        enabled = enable;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i("WLogger", msg);
    }

    public static void w(String tag, String msg) {
        if (enabled) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void v(String tag, String msg) {
        if (enabled) {
            Log.v(tag, String.valueOf(msg));
        }
    }
}
