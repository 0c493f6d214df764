/*
 * Plain mutable holder for one device's identifiers and creation time. DeviceInfoCache fills it
 * and later reads it back to compute its checksum and the device id.
 */
package com.alipay.sdk.core.device;

public class DeviceInfo {

    /**
     * Every string field starts empty rather than null, so getters return "" until a setter runs.
     * The timestamp starts at 0.
     */
    public String deviceId = "";
    public String fallbackId = "";
    public String deviceKey = "";
    public String cloudUuid = "";
    public long timestamp = 0;

    public String getDeviceKey() {
        return deviceKey;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setDeviceId(String v) {
        this.deviceId = v;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setFallbackId(String v) {
        this.fallbackId = v;
    }

    public void setTimestamp(long v) {
        this.timestamp = v;
    }

    public String getCloudUuid() {
        return cloudUuid;
    }

    public void setDeviceKey(String v) {
        this.deviceKey = v;
    }

    public void setCloudUuid(String v) {
        this.cloudUuid = v;
    }

    public void setChecksum(long v) {
        // checksum is not stored
    }

    public String getFallbackId() {
        return fallbackId;
    }
}
