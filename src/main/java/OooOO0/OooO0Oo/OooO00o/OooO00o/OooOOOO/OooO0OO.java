/*
 * Opens an API 1 camera for a facing through one shared instance and returns it wrapped with its
 * id and the requested facing.
 */
package OooOO0.OooO0Oo.OooO00o.OooO00o.OooOOOO;

import android.hardware.Camera;

import camera.lib.core.device.hardware.v1.CameraPreview;

import com.webank.mbank.wecamera.config.feature.CameraFacing;

/**
 * Camera provider over android.hardware.Camera (API 1).
 */
public class OooO0OO {
    private static final OooO0OO V1 = new OooO0OO();

    public static OooO0OO OooO00o() {
        return V1;
    }

    /** Opens the first camera with the given facing, else camera 0; throws when none opens. */
    public CameraPreview open(CameraFacing facing) {
        int wanted = facing.isFront() ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // Stays 0 when nothing matches, so a front request on a back-only device opens camera 0,
        // but the wrapper still reports FRONT.
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                id = i;
                break;
            }
        }
        // Camera.open throws RuntimeException when the device cannot be opened, and WeCamera.start
        // catches and reports it.
        Camera camera = Camera.open(id);
        if (camera == null) {
            throw new RuntimeException("no camera " + id);
        }
        return new CameraPreview(camera, id, facing);
    }
}
