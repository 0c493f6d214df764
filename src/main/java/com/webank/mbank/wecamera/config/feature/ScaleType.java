/*
 * Preview fill modes; only centered crop exists.
 */
package com.webank.mbank.wecamera.config.feature;

/**
 * How the preview fills its view.
 */
public enum ScaleType {
    CROP_CENTER
}
