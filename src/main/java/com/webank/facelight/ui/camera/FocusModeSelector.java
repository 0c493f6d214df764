/*
 * Chooses "continuous-video" focus only when the device reports autofocus and the list offers that
 * mode; in every other case it returns null.
 */
package com.webank.facelight.ui.camera;

import android.content.Context;
import android.content.pm.PackageManager;

import camera.lib.core.device.hardware.CameraParameters;

import com.webank.mbank.wecamera.config.Selector;

import java.util.List;

/**
 * Continuous video focus on a device with autofocus that offers it; otherwise null.
 */
public class FocusModeSelector implements Selector<String> {
    private final Context context;

    public FocusModeSelector(Context context) {
        // The application context is kept so the selector holds no reference to an Activity passed
        // in.
        this.context = context.getApplicationContext();
    }

    @Override
    public String select(List<String> input, CameraParameters cameraParams) {
        boolean autoFocus = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
        if (autoFocus && input != null && input.contains("continuous-video")) {
            return "continuous-video";
        }
        return null;
    }
}
