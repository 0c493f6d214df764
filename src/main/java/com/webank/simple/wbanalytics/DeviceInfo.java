/*
 * Static helpers that read device and app facts from Android system services: IMEI, time zone, top
 * task package, locale, Android ID, display metrics and app version. The class also provides a
 * length check over three objects. Permission-gated reads go through hasPermission and return null
 * with an error log when the permission check fails. Display metrics and a non-empty version name
 * are cached in static fields after the first successful read.
 */
package com.webank.simple.wbanalytics;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {
    private static final String TAG = "OooOOO";

    private static DisplayMetrics displayMetrics;
    private static String versionName = "";

    public static String getDeviceId2(Context context) {

        try {
            // Without READ_PHONE_STATE the id is never queried. Every path except a non-null id
            // ends at the final return null.
            if (DeviceInfo.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                if (deviceId != null) {
                    return deviceId;
                }
            } else {
                WALogger.error(TAG, "Could not get permission of " + Manifest.permission.READ_PHONE_STATE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            WALogger.error(TAG, "get device id error:" + e.getMessage());

        }

        return null;
    }

    public static String getTimeZone() {
        // Passing false asks for the standard-time name regardless of daylight saving, and SHORT
        // gives the abbreviated form.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * 获取栈顶包名
     */
    public static String getTopPackageName(Context context) {
        if (DeviceInfo.hasPermission(context, Manifest.permission.GET_TASKS)) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for only the topmost running task, which is then read at index 0.
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
            ActivityManager.RunningTaskInfo currentTask = runningTasks.get(0);
            ComponentName componentInfo = currentTask.topActivity;
            return componentInfo.getPackageName();
        } else {
            WALogger.error(TAG, "Could not get permission of " + Manifest.permission.GET_TASKS);
            return null;
        }
    }

    /**
     * 检测权限
     */
    private static boolean hasPermission(Context context, String permission) {
        boolean result = false;

        try {
            PackageManager pm = context.getPackageManager();
            // Checks the permission against this app's own package; any thrown error leaves result
            // false.
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            WALogger.error(TAG, e.getMessage());
        }

        return result;
    }

    /**
     * 前三个参数的字符总数是否超过60K
     */
    public static boolean isOversize(Object... objs) {
        int size = 0;
        // objs must hold at least three elements. Only the first three are counted, and null
        // entries add 0.
        for (int i = 0; i < 3; i++) {
            if (objs[i] != null) {
                size += objs[i].toString().length();
            }
        }

        // The limit is 61,440 characters. Lengths of 30000, 30000 and 2000 sum to 62000 and return
        // true, while a sum of exactly 61440 returns false.
        return size > 60 * 1024;
    }

    /**
     * @return 屏幕显示参数
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        // Filled once from the default display; later calls return the cached object even when
        // given another context.
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics;
    }


    /**
     * @return 版本名或空串
     */
    public static String getAppVersion(Context context) {
        // Only a non-empty name is cached, so an empty or missing versionName is looked up again
        // on the next call.
        if (!TextUtils.isEmpty(versionName)) return versionName;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            if (versionName == null)
                versionName = "";
        } catch (Throwable e) {
            e.printStackTrace();
            WALogger.error(TAG, e.getMessage());
        }

        return versionName;
    }


    public static String getLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;

        StringBuilder stringBuilder = new StringBuilder();
        // Produces language_country, for example "zh_CN"; a locale without a country gives "zh_".
        stringBuilder.append(locale.getLanguage());
        stringBuilder.append("_");
        stringBuilder.append(locale.getCountry());

        return stringBuilder.toString();
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Maps a null Android ID to "".
        return androidId == null ? "" : androidId;
    }
}
