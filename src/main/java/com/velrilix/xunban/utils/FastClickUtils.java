/*
 * Filters repeated taps by remembering the time and key of the last accepted click in static
 * fields shared across the whole app.
 */
package com.velrilix.xunban.utils;

/**
 * 防止快速重复点击
 */
public class FastClickUtils {

    private static long lastClickTime;
    private static long defaultInterval = 1000; //两次点击时间间隔
    /**
     * -1 is also the key the no-argument isFastClick uses.
     */
    private static int lastKey = -1;
    public static boolean isFastClick() {
        return checkFastClick(-1, defaultInterval);
    }

    // 传递不同的key值判断是否在快速点击，每个按钮使用
    public static boolean isFastClick(int key) {
        return checkFastClick(key, defaultInterval);
    }

    //两次点击间隔多少毫秒
    public static boolean checkFastClick(int key, long interval) {
        long kshijian=System.currentTimeMillis();
        // Fast only when the previous key repeats within the interval; e.g. key 3 at t=10000 then
        // key 3 at t=10600 with interval 1000 gives 600 < 1000, so true. A different key, or the
        // first call (lastClickTime 0), passes.
        if ((lastKey == key) && lastClickTime > 0 && kshijian - lastClickTime < interval) {
            // The time is not updated here, so the window runs from the last accepted click and
            // steady tapping cannot extend it.
            return true;
        }
        lastClickTime = kshijian;
        lastKey = key;
        return false;
    }
}
