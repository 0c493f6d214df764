/*
 * The notice flag lives in SPUtils preferences and survives restarts; the ad flag is a static
 * field that resets with the process.
 */
package com.velrilix.xunban.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * Message tab: the notice bar, once closed, stays hidden (saved); the ad bar stays hidden for the
 * rest of the session.
 */
public class AdVisibilityHelper {

    private static final String KEY_NOTIFY_HIDDEN = "notify_bar_hidden";

    public static boolean adClosed = false;

    public static boolean shouldHideNotify() {
        return SPUtils.getInstance().getBoolean(KEY_NOTIFY_HIDDEN, false);
    }

    public static void hideNotify() {
        SPUtils.getInstance().put(KEY_NOTIFY_HIDDEN, true);
    }

    public static void hideAd() {
        adClosed = true;
    }

    /** Shows both bars again. */
    public static void clearAdState() {
        adClosed = false;
        // Removing the key brings back the false default of shouldHideNotify.
        SPUtils.getInstance().remove(KEY_NOTIFY_HIDDEN);
    }
}
