package com.webank.mbank.wehttp2;

/**
 * Settings of a WeOkHttp client, kept in its WeConfig.
 */
public class OooOo {
    private final WeConfig config;

    OooOo(WeConfig config) {
        this.config = config;
    }

    /** Connect, read and write timeouts in seconds. */
    public OooOo OooOo00(long connect, long read, long write) {
        config.setTimeouts(connect, read, write);
        return this;
    }

    public OooOo OooOOo0(WeLog.Level level) {
        config.setLogLevel(level);
        return this;
    }
}
