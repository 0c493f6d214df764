/*
 * Each call restarts the pop from scratch.
 */
package com.velrilix.xunban.utils;

import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * Springy pop of a view: grows by 40% and settles back.
 */
public class BounceAnimation {

    public static void playBounce(View view) {
        // Cancelling first stops a running pop from fighting the new one.
        view.animate().cancel();
        view.setScaleX(1.4f);
        view.setScaleY(1.4f);
        // Overshoot tension 3 dips the scale below 1 before it settles at full size within 300 ms.
        view.animate().scaleX(1f).scaleY(1f).setDuration(300)
                .setInterpolator(new OvershootInterpolator(3f)).start();
    }
}
