/*
 * Builds one DeviceInfo and keeps it in a static cache. On first use with a non-null context,
 * getDeviceInfo asks createDeviceInfo to assemble it from the stored UUID, a freshly generated id,
 * a fallback id and the current time. computeChecksum folds those fields into an Adler-32 value.
 */
package com.alipay.sdk.core.device;

import android.content.Context;

import com.alipay.sdk.util.crypto.DeviceIdProvider;
import com.alipay.sdk.util.crypto.StringUtils2;

import java.util.zip.Adler32;

public class DeviceInfoCache {

    /**
     * Stays null until a build succeeds. A null build result is stored as well, so the next call
     * tries again.
     */
    public static DeviceInfo cachedInfo;

    public static final Object LOCK = new Object();

    public static DeviceInfo createDeviceInfo(Context context) {
        if (null != context) {
            synchronized (LOCK) {
                String uuid = UuidStore.getInstance(context).getUuid();
                if (!StringUtils2.isNullOrEmpty(uuid)) {
                    // Only one trailing newline is dropped: "abc\n" becomes "abc".
                    if (uuid.endsWith("\n")) {
                        uuid = uuid.substring(0, uuid.length() - 1);
                    }
                    DeviceInfo info = new DeviceInfo();

                    final long timestamp = System.currentTimeMillis();
                    String rawDeviceId = DeviceIdProvider.generateId();
                    String fallbackId = DeviceIdProvider.getFallbackId(context);

                    // deviceId and deviceKey use the same value
                    info.setDeviceKey(rawDeviceId);
                    info.setDeviceId(rawDeviceId);
                    info.setTimestamp(timestamp);

                    info.setFallbackId(fallbackId);

                    info.setCloudUuid(uuid);

                    info.setChecksum(computeChecksum(info));
                    return info;
                }
            }
        }
        return null;
    }

    public static long computeChecksum(DeviceInfo info) {
        if (info != null) {
            // A null field formats as "null". The timestamp is always printed, so the string is
            // never empty.
            String temp = String.format("%s%s%s%s%s", info.getCloudUuid(), info.getDeviceKey(),
                    info.getTimestamp(), info.getFallbackId(), info.getDeviceId());
            if (!StringUtils2.isNullOrEmpty(temp)) {
                Adler32 c = new Adler32();
                c.reset();
                // getBytes uses the platform default charset, so the checksum depends on it.
                c.update(temp.getBytes());
                return c.getValue();
            }
        }
        return 0;
    }

    /**
     * 获取 DeviceInfo
     * @param context
     * @return 可为 null
     */
    public static synchronized DeviceInfo getDeviceInfo(Context context) {
        if (cachedInfo != null) {
            return cachedInfo;
        }
        if (context != null) {
            cachedInfo = createDeviceInfo(context);
            return cachedInfo;
        }
        return null;
    }

}
