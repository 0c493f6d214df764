/*
 * Two static, non-final key strings that any class can read or reassign.
 */
package com.velrilix.xunban.utils;

public class AppKeys {
    public static  String appKey = "YOUR_APP_KEY";
    public static String secondaryKey = "YOUR_SECONDARY_KEY";
}
