/*
 * Returns the cloud UUID from the cached DeviceInfo as the device id. A null DeviceInfo or an
 * empty UUID yields a fixed default string, so callers never get null.
 */
package com.alipay.sdk.core.device;

import android.content.Context;

import com.alipay.sdk.util.crypto.StringUtils2;

/**
 * 设备标识工具类
 *
 */
public class DeviceIdHelper {

    /**
     * @param context
     * @return 设备id，非null
     */
    public static String getDeviceId(Context context) {
        DeviceInfo deviceInfo = DeviceInfoCache.getDeviceInfo(context);
        if (deviceInfo != null && !StringUtils2.isNullOrEmpty(deviceInfo.getCloudUuid())) {
            return deviceInfo.getCloudUuid();
        }
        return "ffffffffffffffffffffffff"; // 取不到时返回默认值
    }

    /**
     * @return 设备id，非null
     * @deprecated 使用 {@link #getDeviceId(Context)}
     */
    @Deprecated
    public static String getDeviceIdLegacy(Context context) {
        // Only an alias. It adds no behaviour of its own.
        return getDeviceId(context);
    }
}
