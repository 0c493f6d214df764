package OooOO0.OooO0Oo.OooO00o.OooO00o;

import com.webank.mbank.wecamera.config.feature.CameraFacing;

/**
 * Switches between the front and back camera.
 */
public class OooOOO0 {
    private CameraFacing facing;
    private WeCamera camera;

    public OooOOO0(CameraFacing facing, WeCamera camera) {
        this.facing = facing;
        this.camera = camera;
    }

    /** The facing to switch to. */
    public CameraFacing OooO0o() {
        return facing.isFront() ? CameraFacing.BACK : CameraFacing.FRONT;
    }

    /** Closes the current camera, starts the given one (built for OooO0o()) and reports the end. */
    public void OooO0oO(WeCamera next, OooO0OO callback) {
        if (camera != null) {
            camera.destroy();
        }
        facing = OooO0o();
        camera = next;
        next.start();
        if (callback != null) {
            callback.onFinish();
        }
    }

    public interface OooO0OO {
        void onFinish();
    }
}
