/*
 * Prints debug lines behind a switch: dTag and d log only while enabled is true, and init sets it
 * from the app's debuggable flag. e always logs. All three join their arguments with spaces
 * through join.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.util.Log;

/** Debug log with a tag; init enables it only for debuggable builds. */
public class LogUtils {
    private static final String DEFAULT_TAG = "LogUtils";
    /**
     * Starts as true, so debug lines printed before init is called still appear.
     */
    private static boolean enabled = true;

    public static void init(Context context) {
        enabled = (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void dTag(String tag, Object... contents) {
        if (enabled) {
            Log.d(tag, join(contents));
        }
    }

    public static void d(Object... contents) {
        dTag(DEFAULT_TAG, contents);
    }

    public static void e(Object... contents) {
        // Errors ignore the enabled flag.
        Log.e(DEFAULT_TAG, join(contents));
    }

    private static String join(Object[] contents) {
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // A null item is appended as the text "null".
            sb.append(o);
        }
        return sb.toString();
    }
}
