/*
 * Static holder for device strings set from outside: each setter overwrites the last value, the
 * getters return null until a value is set, and the model is read from Build.MODEL on each call.
 */
package com.webank.simple.wbanalytics;

import android.os.Build;

/**
 * Device values attached to analytics events.
 */
public class DeviceParams {
    private static String macAddress;
    private static String screenSize;
    private static String serialNumber;

    public static String getMacAddress() {
        return macAddress;
    }

    public static void setMacAddress(String macAddress) {
        DeviceParams.macAddress = macAddress;
    }

    public static String getScreenSize() {
        return screenSize;
    }

    public static void setScreenSize(String screenSize) {
        DeviceParams.screenSize = screenSize;
    }

    public static void setSerialNumber(String serialNumber) {
        DeviceParams.serialNumber = serialNumber;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
