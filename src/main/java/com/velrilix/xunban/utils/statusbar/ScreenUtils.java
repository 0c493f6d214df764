/*
 * Stateless helpers for the status bar height, dp-to-pixel conversion and the display size in
 * pixels.
 */
package com.velrilix.xunban.utils.statusbar;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes and dp/px conversion; the status bar height comes from the system dimension.
 */
public class ScreenUtils {

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system dimension is not found.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 1.5 dp at density 3 is 4.5 + 0.5 = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        // Uses the system resources, so it needs no context and reports the whole display rather
        // than a window.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
