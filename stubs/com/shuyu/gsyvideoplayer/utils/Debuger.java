// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): debug logging.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public final class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    private Debuger() {
    }

    /**
     * Always logs, unlike GSYVideoPlayer, which logs only after Debuger.enable().
     */
    public static void printfLog(String log) {
        Log.i(TAG, log);
    }

    public static void printfError(String log) {
        Log.e(TAG, log);
    }
}
