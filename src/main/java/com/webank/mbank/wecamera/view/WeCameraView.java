/*
 * Wraps a SurfaceView that fills the frame, and getSurfaceHolder hands out that view's holder as
 * the preview target. As a CameraView it receives frames, touches and a scale type. Frames are
 * ignored, touches are never consumed because onTouch returns false, and the scale type is only
 * stored for getScaleType, starting at centered crop.
 */
package com.webank.mbank.wecamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import app.camera.frame.PreviewFrame;
import app.camera.sdk.core.device.CameraHolder;

import com.webank.mbank.wecamera.config.feature.ScaleType;

/**
 * The view the camera preview is drawn into.
 */
public class WeCameraView extends FrameLayout implements CameraView {
    private final SurfaceView surfaceView;
    private ScaleType scaleType = ScaleType.CROP_CENTER;

    public WeCameraView(Context context) {
        this(context, null);
    }

    public WeCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceView.getHolder();
    }

    @Override
    public void onFrame(PreviewFrame frame) {
    }

    @Override
    public boolean onTouch(CameraHolder cameraHolder) {
        return false;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }
}
