package com.alipay.sdk.cache;

/**
 * Provider interface for device related values.
 */
public interface DeviceInfoProvider {

    /** Returns android id. */
    String getAndroidId();

    /** Returns subscriber id. */
    String getSubscriberId();

    /** Whether app is running in background. */
    boolean isBackgroundRunning();
}
