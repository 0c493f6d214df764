/*
 * Returns the largest offered preview size only when every size is at most 640x480 in area; a
 * single larger size anywhere in the list makes it null.
 */
package com.webank.facelight.ui.camera;

import camera.lib.core.device.hardware.CameraParameters;

import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.feature.Size;

import java.util.List;

/**
 * When the camera offers no preview size above 640x480, the largest it offers; otherwise null,
 * leaving the choice to the next selector.
 */
public class MaxPreviewSizeSelector implements Selector<Size> {
    @Override
    public Size select(List<Size> input, CameraParameters cameraParams) {
        Size max = null;
        if (input != null) {
            for (Size size : input) {
                // Example: [320x240, 640x480] gives 640x480; adding 800x600 (480000 > 307200)
                // returns null on reaching it.
                if (size.area() > 640 * 480) {
                    return null;
                }
                if (max == null || size.area() > max.area()) {
                    max = size;
                }
            }
        }
        return max;
    }
}
