/*
 * Reports device details: a lazily created shared instance, the current network type read from the
 * active connection, and the configured locale, with fixed strings for the hardware identifiers.
 */
package com.alipay.sdk.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alipay.sdk.core.trace.TraceHelper;

public class DeviceInfo {

    public static DeviceInfo instance;

    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    public DeviceInfo(Context context) {
    }

    /**
     * Mobile connections map their subtype through NetworkType.fromSubtype and Wi-Fi maps to WIFI;
     * no connection, any other type or any exception gives NONE.
     */
    public static NetworkType getNetworkType(Context context) {
        NetworkType ret = NetworkType.NONE;
        try {
            NetworkInfo info = TraceHelper.getActiveNetworkInfo(null,context);
            if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                ret = NetworkType.fromSubtype(info.getSubtype());
            } else if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                ret = NetworkType.WIFI;
            } else {
                ret = NetworkType.NONE;
            }
        } catch (Exception e) {
            ret = NetworkType.NONE;
        }
        return ret;
    }

    public String getImei() {
        return "000000000000000";
    }

    public String getImsi() {
        return "000000000000000";
    }

    public String getMacAddress() {
        String macAddress = "00:00:00:00:00:00";
        return macAddress;
    }

    public static String getLocale(Context context) {
        if (context == null) {
            return "";
        }
        try {
            // Returns the locale's toString form, such as "en_US"; a null context or any failure
            // gives an empty string.
            return context.getResources().getConfiguration().locale.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
