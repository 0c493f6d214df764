package app.camera.v1.preview;

import android.hardware.Camera;

import camera.lib.core.device.hardware.v1.CameraPreview;

import com.webank.mbank.wecamera.config.OooO0o;

/**
 * Each implementation edits the parameters passed in; the applier commits them to the camera.
 */
public interface ParamsConfigurator extends OooO0o {
    void apply(Camera.Parameters parameters, CameraPreview holder);
}
