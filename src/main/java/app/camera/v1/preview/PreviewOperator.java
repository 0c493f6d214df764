/*
 * Starts and stops preview on one legacy camera, doing nothing when the camera is null and turning
 * any throwable into a reported device error instead of letting it reach the caller.
 */
package app.camera.v1.preview;

import android.hardware.Camera;

import app.camera.sdk.core.log.DebugLog;
import com.webank.mbank.wecamera.error.CameraException;
import com.webank.mbank.wecamera.error.ErrorReporter;

public class PreviewOperator {
    private Camera camera;

    public PreviewOperator(Camera camera) {
        this.camera = camera;
    }

    public void startPreview() {
        if (camera != null) {
            DebugLog.info("V1PreviewOperator", "startPreview");
            try {
                camera.startPreview();
            } catch (Throwable e) {
                // The failure is reported rather than rethrown, with a device code distinct from
                // the one used for stop failures.
                ErrorReporter.report(CameraException.ofDevice(3, "start preview failed", e));
            }
        }
    }

    public void stopPreview() {
        if (camera != null) {
            try {
                DebugLog.info("V1PreviewOperator", "stopPreview");
                camera.stopPreview();
            } catch (Throwable e) {
                // Swallowed and reported like start failures, so shutdown paths keep running.
                ErrorReporter.report(CameraException.ofDevice(8, "stop preview failed", e));
            }
        }
    }
}
