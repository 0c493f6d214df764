/*
 * Pairs an opened camera with the capture settings chosen when it was configured, so listeners and
 * the frame processor get both from one object. Both are fixed at construction.
 */
package app.camera.sdk.core.device;

import app.camera.frame.CaptureConfig;

import camera.lib.core.device.hardware.v1.CameraPreview;

/**
 * An opened camera together with the capture settings chosen for it.
 */
public class CameraHolder {
    private final CameraPreview cameraPreview;
    private final CaptureConfig captureConfig;

    public CameraHolder(CameraPreview cameraPreview, CaptureConfig captureConfig) {
        this.cameraPreview = cameraPreview;
        this.captureConfig = captureConfig;
    }

    public CameraPreview getCameraPreview() {
        return cameraPreview;
    }

    public CaptureConfig getCaptureConfig() {
        return captureConfig;
    }
}
