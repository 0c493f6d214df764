// Stand-in for XUpdate (not served): logging.
package com.xuexiang.xupdate.logs;

import android.util.Log;

public final class UpdateLog {
    private static final String TAG = "XUpdate";

    private UpdateLog() {
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
