/*
 * Keeps the screen on and bright for a limited time. acquire takes a screen-bright wake lock and
 * posts a main-thread task that releases it after timeoutMillis, and release drops it earlier. The
 * lock is held in a static field, so all instances share one reference and each acquire replaces
 * it.
 */
package com.webank.facelight.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import java.lang.ref.WeakReference;

public class ScreenWakeLock {
    private PowerManager powerManager;
    private static PowerManager.WakeLock wakeLock;
    public Handler handler = new Handler(Looper.getMainLooper());
    private int timeoutMillis = 1000 * 60;

    public ScreenWakeLock(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void release() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            // Nulling the shared field lets the next acquire start fresh; the delayed releaser
            // still holds its own weak reference.
            wakeLock = null;
        }
        if (powerManager != null) {
            powerManager = null;
        }
    }

    public void acquire(Context context) {
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // ON_AFTER_RELEASE keeps the screen on a little longer after the lock is released.
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "cameraFace");
            wakeLock.acquire();
            // release does not remove this posted task, so it still runs later; it checks isHeld
            // before releasing.
            handler.postDelayed(new WakeLockReleaser(), timeoutMillis);
        }
    }


    private static class WakeLockReleaser implements Runnable {
        /**
         * Captures the lock that the current acquire has just stored, so a later acquire does not
         * change which lock this task releases.
         */
        WeakReference<PowerManager.WakeLock> wakeLockRef = new WeakReference<>(wakeLock);

        @Override
        public void run() {
            if (wakeLockRef.get() != null && wakeLockRef.get().isHeld()) {
                wakeLockRef.get().release();
            }
        }
    }
}
