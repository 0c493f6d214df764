/*
 * A single ContentResolver.call to the launcher's badge provider sets the count, keyed by the
 * package and the launcher activity's class; updateBadge only forwards to setBadge.
 */
package com.velrilix.xunban.thirdpush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

/**
 * Unread count on the launcher icon of Huawei / Honor devices, through the launcher's badge
 * provider; other devices are left alone.
 */
public class HUAWEIHmsMessageService {

    private static final String TAG = "HUAWEIHmsMessageService";

    public static void updateBadge(Context context, int number) {
        setBadge(context, number);
    }

    public static void setBadge(Context context, int number) {
        // The manufacturer is matched case-insensitively by substring, and a null value counts as
        // no match.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (!maker.contains("huawei") && !maker.contains("honor")) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The provider needs the launcher activity's class name, so an app with no launch entry
        // gets no badge.
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        extra.putString("class", launch.getComponent().getClassName());
        // Negative counts are sent as 0.
        extra.putInt("badgenumber", Math.max(number, 0));
        try {
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
        } catch (Exception e) {
            // Launchers without this provider throw; any exception is only logged.
            Log.w(TAG, "badge not supported: " + e.getMessage());
        }
    }
}
