package com.webank.mbank.wecamera.view;

import camera.sdk.core.device.Frame;
import camera.sdk.core.device.holder.CameraHolder;

import com.webank.mbank.wecamera.config.feature.ScaleType;

/**
 * Surface that takes camera frames, touch input and a scale type.
 */
public interface CameraView {

    void onFrame(Frame frame);

    boolean onTouch(CameraHolder cameraHolder);

    void setScaleType(ScaleType scaleType);
}
