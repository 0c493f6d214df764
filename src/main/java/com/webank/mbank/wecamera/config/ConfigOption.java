package com.webank.mbank.wecamera.config;

/**
 * Marker interface for a camera configuration option.
 *
 * @hide
 */
public interface ConfigOption {
}
