/*
 * Reports facts about the installed app: its display label, an integer channel number picked from
 * the running package name, and whether developer or debugging settings are on. The channel number
 * also serves as the label when the package manager lookup fails.
 */
package com.velrilix.xunban.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.velrilix.xunban.app.LBApplication;

public class AppInfo {
    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // loadLabel returns a CharSequence, so + "" turns it into a String.
            return ai.loadLabel(pm) + "";
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the channel number is returned as text, e.g. "1" for an unlisted
            // package.
            return getChannelId() + "";
        }
    }

    public static int getChannelId() {
        // Uses the application instance, so no Context is needed, but the application must already
        // be created.
        String packageName = LBApplication.getInstance().getPackageName();
        if ("com.velrilix.xunban.mjb".equals(packageName)){
            return 2;
        } else if ("com.velrilix.xunban.dsl".equals(packageName)){
            return 3;
        } else if ("com.velrilix.xunban.mjy".equals(packageName)){
            return 4;
        } else if ("com.velrilix.xunban.tcll".equals(packageName)){
            return 5;
        } else if ("com.velrilix.xunban.bdxa".equals(packageName)){
            return 6;
        } else if ("com.velrilix.xunban.fjsa".equals(packageName)){
            return 7;
        } else if ("com.velrilix.xunban.flow".equals(packageName)){
            return 8;
        } else if ("com.velrilix.xunban.tcajy".equals(packageName)){
            return 9;
        } else if ("com.velrilix.xunban.bddsl".equals(packageName)){
            return 10;
        } else if ("com.velrilix.xunban.fjml".equals(packageName)){
            return 11;
        } else if ("com.velrilix.xunban.tcty".equals(packageName)){
            return 12;
        } else {
            // Any package name not listed above gets 1.
            return 1;
        }
    }

    /**
     * 检查手机是否开启开发者
     *
     * @param context 上下文参数
     * @return true:已开启, false:未开启
     */

    public static boolean isDeveloperOptionsEnabled(Context context) {
        int settingsEnabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
        int adbWifiEnabled = Settings.Global.getInt(context.getContentResolver(), "adb_wifi _enabled", 0);
        int adbEnabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        // Any one of the three settings reading 1 counts as enabled; a setting that is missing
        // defaults to 0.
        return settingsEnabled == 1 || adbEnabled == 1 || adbWifiEnabled == 1;
    }
}
