package com.webank.mbank.wecamera.config;

/**
 * A change of camera settings, applied once the camera is open.
 */
public interface ConfigOperate {
}
