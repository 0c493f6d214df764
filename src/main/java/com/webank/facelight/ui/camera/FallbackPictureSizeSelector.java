/*
 * Picks the offered picture size with the smallest area, keeping the first of equal areas; a null
 * or empty list gives null.
 */
package com.webank.facelight.ui.camera;

import camera.lib.core.device.hardware.CameraParameters;

import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.feature.Size;

import java.util.List;

/**
 * The smallest picture size the camera offers.
 */
public class FallbackPictureSizeSelector implements Selector<Size> {
    @Override
    public Size select(List<Size> input, CameraParameters cameraParams) {
        Size min = null;
        if (input != null) {
            for (Size size : input) {
                // Example: 640x480 (307200) wins over 1280x720 (921600) whichever comes first.
                if (min == null || size.area() < min.area()) {
                    min = size;
                }
            }
        }
        return min;
    }
}
