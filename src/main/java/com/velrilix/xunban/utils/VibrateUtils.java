/*
 * Vibrates the device through one shared Vibrator fetched lazily from the application. vibrate
 * gets the service on first use. cancel stops any ongoing vibration and drops the reference, so
 * the next vibrate fetches the service again.
 */
package com.velrilix.xunban.utils;

import android.app.Service;
import android.os.Vibrator;

import com.velrilix.xunban.app.LBApplication;

public class VibrateUtils {
    private static Vibrator vibrator;

    public static void cancel() {
        if (vibrator != null) {
            vibrator.cancel();
        }
        vibrator = null;
    }

    public static void vibrate(int milliseconds) {
        if (vibrator == null) {
            vibrator = (Vibrator) LBApplication.getInstance().getSystemService(Service.VIBRATOR_SERVICE);
        }
        vibrator.vibrate(milliseconds);
    }
}
