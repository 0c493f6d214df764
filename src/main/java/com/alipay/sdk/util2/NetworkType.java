package com.alipay.sdk.util2;

import android.telephony.TelephonyManager;

/**
 * Kind of the active network; mobile kinds come from the TelephonyManager subtype.
 */
public enum NetworkType {
    NONE("none"),
    WIFI("wifi"),
    MOBILE_2G("2g"),
    MOBILE_3G("3g"),
    MOBILE_4G("4g"),
    MOBILE_5G("5g");

    public final String name;

    NetworkType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static NetworkType fromSubtype(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return MOBILE_5G;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return NONE;
            default:
                return MOBILE_3G;
        }
    }
}
