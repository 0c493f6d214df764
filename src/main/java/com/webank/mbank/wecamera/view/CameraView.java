/*
 * A camera preview view contract that receives preview frames, handles touches given the camera
 * holder, and accepts a scale type.
 */
package com.webank.mbank.wecamera.view;

import app.camera.frame.PreviewFrame;
import app.camera.sdk.core.device.CameraHolder;

import com.webank.mbank.wecamera.config.feature.ScaleType;

public interface CameraView {

    void onFrame(PreviewFrame frame);

    boolean onTouch(CameraHolder cameraHolder);

    void setScaleType(ScaleType scaleType);
}
