/*
 * Immutable record of the preview size, picture size and focus mode picked for an opened camera;
 * all three are fixed at construction and read back through the getters, with OooOO0 returning the
 * preview size.
 */
package com.webank.mbank.wecamera.config;

import com.webank.mbank.wecamera.config.feature.Size;

/**
 * The settings chosen for an opened camera.
 */
public class CameraConfig {
    private final Size previewSize;
    private final Size pictureSize;
    private final String focusMode;

    public CameraConfig(Size previewSize, Size pictureSize, String focusMode) {
        this.previewSize = previewSize;
        this.pictureSize = pictureSize;
        this.focusMode = focusMode;
    }

    /** The preview size. */
    public Size OooOO0() {
        return previewSize;
    }

    public Size getPictureSize() {
        return pictureSize;
    }

    public String getFocusMode() {
        return focusMode;
    }
}
