/*
 * Picks the largest offered picture size by area among those of at most 1920*1080 = 2073600
 * pixels, keeping the first of equal areas.
 */
package com.webank.facelight.ui.camera;

import camera.lib.core.device.hardware.CameraParameters;

import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.feature.Size;

import java.util.List;

/**
 * The largest picture size not above 1920x1080; null when every size is larger.
 */
public class MaxPictureSizeSelector implements Selector<Size> {
    @Override
    public Size select(List<Size> input, CameraParameters cameraParams) {
        Size max = null;
        if (input != null) {
            for (Size size : input) {
                // The limit is on area alone, so 2560x800 (2048000) passes.
                if (size.area() <= 1920 * 1080 && (max == null || size.area() > max.area())) {
                    max = size;
                }
            }
        }
        return max;
    }
}
