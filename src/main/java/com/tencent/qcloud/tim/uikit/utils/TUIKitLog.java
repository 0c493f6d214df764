/*
 * Forwards messages to the Android log at four levels and puts "TUIKit-" in front of every tag, so
 * all kit output shares one filterable prefix.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

/** TUIKit's log with a common tag prefix. */
public class TUIKitLog {
    private static final String PREFIX = "TUIKit-";

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }
}
