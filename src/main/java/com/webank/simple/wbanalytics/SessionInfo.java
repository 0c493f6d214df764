/*
 * Single session record: start, visible only within the package, replaces the app id and device id
 * together, which AnalyticsService.startService does, and the getters return null before that.
 */
package com.webank.simple.wbanalytics;

/**
 * Identity of the current analytics session.
 */
public class SessionInfo {
    private static final SessionInfo INSTANCE = new SessionInfo();
    private String appId;
    private String deviceId;
    private String uin;

    public static SessionInfo getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return appId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUin() {
        return uin;
    }

    void start(String appId, String deviceId) {
        this.appId = appId;
        this.deviceId = deviceId;
    }
}
