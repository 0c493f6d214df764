/*
 * Contract for a step that edits camera parameters in place, given the preview holder.
 */
package app.camera.v1.preview;

import android.hardware.Camera;

import camera.lib.core.device.hardware.v1.CameraPreview;

import com.webank.mbank.wecamera.config.ConfigOperate;

public interface ParamsConfigurator extends ConfigOperate {
    void apply(Camera.Parameters parameters, CameraPreview holder);
}
