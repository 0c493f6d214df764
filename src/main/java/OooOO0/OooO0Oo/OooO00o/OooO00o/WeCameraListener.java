package OooOO0.OooO0Oo.OooO00o.OooO00o;

import app.camera.sdk.core.device.CameraHolder;

import camera.lib.core.device.hardware.CameraParameters;

import com.webank.mbank.wecamera.config.CameraConfig;

/**
 * Camera events: opened with its settings, closed, preview started.
 */
public abstract class WeCameraListener {
    /** The camera is open and configured. */
    public void cameraOpened(CameraHolder cameraHolder, CameraParameters cameraParameters, CameraConfig cameraConfig) {
    }

    /** The camera is closed. */
    public void cameraClosed() {
    }

    /** The preview has started. */
    public void previewAfterStart(CameraHolder cameraHolder) {
    }
}
