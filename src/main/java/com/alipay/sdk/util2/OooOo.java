package com.alipay.sdk.util2;

import android.content.Context;

/**
 * User-agent suffix the SDK's web pages send.
 */
public class OooOo {

    /**
     * " AlipaySDK(package/versionName/15.8.17)"; the version part is empty when unknown.
     */
    public static String o000oOoO(Context context) {
        String pkg = context.getPackageName();
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(pkg, 0).versionName;
        } catch (Throwable e) {
        }
        return " AlipaySDK(" + pkg + "/" + version + "/15.8.17)";
    }
}
