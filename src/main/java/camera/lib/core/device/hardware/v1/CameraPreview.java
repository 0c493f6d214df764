/*
 * Wraps an opened API 1 camera with its id and the requested facing, and is what selectors receive
 * as CameraParameters.
 */
package camera.lib.core.device.hardware.v1;

import android.hardware.Camera;

import camera.lib.core.device.hardware.CameraParameters;

import com.webank.mbank.wecamera.config.feature.CameraFacing;

/**
 * An opened android.hardware.Camera with its id and facing.
 */
public class CameraPreview implements CameraParameters {
    private final Camera camera;
    private final int cameraId;
    private final CameraFacing facing;

    /**
     * The facing is the one requested, not read back from the device, so it can be wrong when open
     * fell back to camera 0.
     */
    public CameraPreview(Camera camera, int cameraId, CameraFacing facing) {
        this.camera = camera;
        this.cameraId = cameraId;
        this.facing = facing;
    }

    @Override
    public Camera getCamera() {
        return camera;
    }

    public int getCameraId() {
        return cameraId;
    }

    public CameraFacing getFacing() {
        return facing;
    }
}
