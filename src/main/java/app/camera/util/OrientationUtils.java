/*
 * Converts display rotation constants to degrees and combines them with a camera sensor
 * orientation into the preview rotation. getDisplayRotation reads the default display through the
 * window manager service.
 */
package app.camera.util;

import android.content.Context;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.webank.mbank.wecamera.config.feature.CameraFacing;

public class OrientationUtils {
    /**
     * Degrees the preview is rotated by, from the display rotation and the camera sensor orientation.
     */
    public static int getPreviewRotation(CameraFacing facing, int displayRotation, int cameraOrientation) {
        // Front facing subtracts the sum from 360, back facing takes the difference; the outer
        // %360 maps 360 to 0. E.g. front, sensor 270, display 0 gives 90; back, sensor 90, display
        // 90 gives 0.
        return facing.isFront() ?
                (360 - (cameraOrientation + displayRotation) % 360) % 360 :
                (cameraOrientation - displayRotation + 360) % 360;
    }

    private static Display getDisplay(Context context) {
        WindowManager windowManager
                = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay();

    }

    public static int getDisplayRotation(Context context) {
        return surfaceRotationToDegrees(getDisplay(context).getOrientation());
    }

    public static int surfaceRotationToDegrees(int surfaceRotation) {
        switch (surfaceRotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            // Unrecognized rotation values fall back to 0 degrees.
            default:
                return 0;
        }
    }

}
