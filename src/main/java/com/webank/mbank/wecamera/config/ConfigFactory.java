package com.webank.mbank.wecamera.config;

/**
 * @hide
 */
public interface ConfigFactory {

    /**
     * Create a best config.
     *
     * @param candidateConfig all candidate parameter which camera can accept
     * @return a best config
     */
    CameraConfig create(CameraConfigBuilder candidateConfig);
}
