/*
 * Strategy for choosing one camera value, such as a size, from the listed candidates.
 */
package com.webank.mbank.wecamera.config;

import camera.lib.core.device.hardware.CameraParameters;

import java.util.List;

/**
 * Picks one value among the camera's candidates; null when none fits.
 */
public interface Selector<T> {
    T select(List<T> input, CameraParameters cameraParams);
}
