package app.camera.v1.preview;

import android.hardware.Camera;

import camera.lib.core.device.hardware.v1.CameraPreview;

import app.camera.sdk.core.log.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class CameraParamsApplier {
    private List<ParamsConfigurator> callbacks = new ArrayList<>();

    /**
     * ParamsConfigurator will apply to camera in order you add.
     *
     * @param callback add a new ParamsConfigurator to take effect on calling applyParameters.
     */
    public void addCallback(ParamsConfigurator callback) {
        // Null and duplicate callbacks are ignored, so each one runs once per applyParameters
        // call.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * apply camera params in order you add {@link ParamsConfigurator}
     *
     * @param holder camera holder
     */
    public void applyParameters(CameraPreview holder) {
        Camera camera = holder.getCamera();
        // Each configurator is applied and committed on its own, so one rejected change does not
        // discard the others.
        for (int i = 0; i < callbacks.size(); i++) {
            // Two separate reads, so the backup stays untouched while the configurator edits the
            // second copy.
            Camera.Parameters backup = camera.getParameters();
            Camera.Parameters cameraParameters = camera.getParameters();
            callbacks.get(i).apply(cameraParameters, holder);

            try {
                camera.setParameters(cameraParameters);
                DebugLog.info("V1ParasOperator", "set config success.");
            } catch (Exception e) {
                DebugLog.error("V1ParasOperator", "set config failed,rollback:" + backup);
                e.printStackTrace();
                // A failed rollback is only logged and the loop goes on to the next configurator.
                if (backup != null) {
                    try {
                        camera.setParameters(backup);
                    } catch (Exception e1) {
                        DebugLog.error("V1ParasOperator", "set origin config failed:" + i + "," + e1.getMessage());
                        e1.printStackTrace();
                    }
                }
            }
        }
    }
}
