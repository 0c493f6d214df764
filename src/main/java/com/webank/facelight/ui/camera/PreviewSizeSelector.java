package com.webank.facelight.ui.camera;

import android.os.Build;

import camerasdk.lib.core.base.params.CameraParameters;

import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.feature.Size;

import java.util.List;

public class PreviewSizeSelector implements Selector<Size> {
    @Override
    public Size selectSize(List<Size> candidateSizes, CameraParameters cameraParameters) {
        if(Build.MODEL.equals("GT-I9508")){
            return new Size(1280,720);
        }
        return null;
    }
}
