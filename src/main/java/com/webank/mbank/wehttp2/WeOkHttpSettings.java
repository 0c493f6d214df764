/*
 * Chainable front for a WeConfig: each call writes straight into the shared config and returns
 * this, so settings can be strung together after config().
 */
package com.webank.mbank.wehttp2;

/**
 * Settings of a WeOkHttp client, kept in its WeConfig.
 */
public class WeOkHttpSettings {
    private final WeConfig config;

    WeOkHttpSettings(WeConfig config) {
        this.config = config;
    }

    /** Connect, read and write timeouts in seconds. */
    public WeOkHttpSettings timeout(long connect, long read, long write) {
        config.setTimeouts(connect, read, write);
        return this;
    }

    public WeOkHttpSettings log(WeLog.Level level) {
        config.setLogLevel(level);
        return this;
    }
}
