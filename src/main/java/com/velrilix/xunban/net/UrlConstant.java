/*
 * Holds the base URLs for debug and release builds in two nested classes, and reads an installed
 * app's label through the package manager. In the debug set the unencrypted, H5 and static web
 * hosts all point to the debug base host; release has separate hosts for each.
 */
package com.velrilix.xunban.net;

import android.content.Context;
import android.content.pm.PackageManager;

public class UrlConstant {

    public static final String PreFix_1 = "common";


    public static class DebugHost {
        public static final String DEBUG_BASE_HOST = "http://192.168.1.99/";

        public static final String GUARD_HOST = "http://192.168.1.99/gb/";

        public static final String MAIN_HOST = "http://192.168.1.99/xunban/";

        public static final String UnEncrypt_HOST = DEBUG_BASE_HOST;

        public static final String H5_HOST = DEBUG_BASE_HOST;

        /**
         * Not final, so it can be reassigned at run time; this is only its starting value.
         */
        public static String Static_Web_Host = DEBUG_BASE_HOST;
    }

    public static class ReleaseHost {

        public static final String BASE_HOST = "http://main.app.example/";

        public static final String GUARD_HOST = "http://main.app.example/gb/";

        public static final String MAIN_HOST = "http://main.app.example/xunban/";

        public static final String UnEncrypt_HOST = "http://plain.app.example/";

        public static final String H5_HOST = "http://web.app.example/";

        /**
         * Starts equal to H5_HOST but can be reassigned at run time.
         */
        public static String Static_Web_Host = H5_HOST;


    }

    public static String getAppName(Context context, String pkgName) {
        String appName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flags 0 request no extra info; a package that is not installed leaves appName as the
            // empty string.
            appName = packageManager.getApplicationInfo(pkgName, 0).loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

}
