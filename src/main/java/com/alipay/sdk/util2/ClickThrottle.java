package com.alipay.sdk.util2;

import android.os.SystemClock;

/**
 * Reports whether the previous accepted call was less than three seconds ago.
 */
public class ClickThrottle {
    public static long lastCallTime = -1;

    /**
     * The first call always passes because lastCallTime starts at -1; only passing calls reset the
     * window, so repeated blocked calls do not extend it.
     */
    public static synchronized boolean isThrottled() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastCallTime < 3000) {
            return true;
        } else {
            lastCallTime = now;
            return false;
        }
    }
}
