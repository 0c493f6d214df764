/*
 * Debounces clicks with a single timestamp and view id shared across all callers, so a click on a
 * different view always passes and restarts the window.
 */
package com.velrilix.xunban.utils;

import android.view.View;

public class ClickUtils {
    private static long lastClickTime = 0;
    private static int lastViewId;

    public static boolean isFastClick(View v) {
        return isFastClick(v, 1000);
    }

    /**
     * 判断同一控件是否在指定间隔内被重复点击
     *
     * @param v           被点击的控件
     * @param delayMillis 间隔时间（毫秒）
     * @return 是否为重复点击
     */
    public static boolean isFastClick(View v, long delayMillis) {
        boolean flag = false;
        int viewId = v.getId();
        long currentTime = System.currentTimeMillis();
        // Only a repeat on the same view id inside the window is blocked, and a blocked click does
        // not refresh lastClickTime. With the 1000 ms default, clicks at 0, 600 and 1100 ms give
        // false, true, false.
        if (Math.abs(currentTime - lastClickTime) < delayMillis && viewId == lastViewId) {
            flag = true;
        } else {
            lastClickTime = currentTime;
            lastViewId = viewId;
        }
        return flag;
    }
}
