package com.webank.mbank.wecamera.config;

/**
 * Default selector a CameraConfigBuilder can carry.
 */
public interface ConfigSelector {
}
