/*
 * Tracks the current facing and camera. switchCamera destroys the old camera, flips the facing and
 * starts the new one, which callers build for nextFacing().
 */
package OooOO0.OooO0Oo.OooO00o.OooO00o;

import com.webank.mbank.wecamera.config.feature.CameraFacing;

/**
 * Switches between the front and back camera.
 */
public class WeCameraSwitcher {
    private CameraFacing facing;
    private WeCamera camera;

    public WeCameraSwitcher(CameraFacing facing, WeCamera camera) {
        this.facing = facing;
        this.camera = camera;
    }

    /** The facing to switch to. */
    public CameraFacing nextFacing() {
        return facing.isFront() ? CameraFacing.BACK : CameraFacing.FRONT;
    }

    /** Closes the current camera, starts the given one (built for nextFacing()) and reports the end. */
    public void switchCamera(WeCamera next, SwitchCallback callback) {
        if (camera != null) {
            // destroy also clears the old camera's listeners.
            camera.destroy();
        }
        facing = nextFacing();
        camera = next;
        // start reports failures instead of throwing, so onFinish runs even when the new camera
        // did not open.
        next.start();
        if (callback != null) {
            callback.onFinish();
        }
    }

    public interface SwitchCallback {
        void onFinish();
    }
}
