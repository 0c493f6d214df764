/*
 * One eagerly created instance holds camera facts set by callers, while the feature switches
 * return constants. getTag reads curCameraFacing and cameraOrientation, not cameraFacing.
 */
package com.webank.facelight.config;

import android.hardware.Camera;

/**
 * Device-side settings of the verification page and the camera facts found when it opens.
 */
public class FaceVerifyConfig {
    private static final FaceVerifyConfig INSTANCE = new FaceVerifyConfig();
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int curCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * The defaults are front and 270, so getTag gives 7 before any setter runs.
     */
    private int cameraOrientation = 270;

    public static FaceVerifyConfig getInstance() {
        return INSTANCE;
    }

    /** Whether the preview is recorded. */
    public boolean useMediaCodec() {
        return true;
    }

    public boolean displayInfoInUI() {
        return false;
    }

    public boolean isEnableFaceBeauty() {
        return false;
    }

    public boolean isUse720P() {
        return false;
    }

    /**
     * Stored, but getTag does not read it.
     */
    public void setCameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public void setCurCameraFacing(int curCameraFacing) {
        this.curCameraFacing = curCameraFacing;
    }

    public void setCameraOrientation(int cameraOrientation) {
        this.cameraOrientation = cameraOrientation;
    }

    /**
     * How frames are turned upright: 7 for a front camera at 270 degrees (rotate 270, mirror),
     * 5 for a front camera at 90 (rotate 90, mirror), 6 for a back camera at 90, 1 otherwise.
     */
    public int getTag() {
        // Any front orientation other than 90, such as 0 or 180, also gives 7, and a back camera
        // at 270 gives 1.
        boolean front = curCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        if (front) {
            return cameraOrientation == 90 ? 5 : 7;
        }
        return cameraOrientation == 90 ? 6 : 1;
    }
}
