/*
 * Reads a context's display size in pixels and converts dp to pixels. dip2px and getPxByDp return
 * the same value.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Screen size and dp conversion. */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(float dp) {
        return getPxByDp(dp);
    }

    public static int getPxByDp(float dp) {
        // Uses the system resources' density rather than a context's, so no context is needed.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5, plus 0.5 is
        // 28.
        return (int) (dp * metrics.density + 0.5f);
    }
}
