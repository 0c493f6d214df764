/*
 * Holds a shared fast-out-slow-in interpolator and an integer lerp.
 */
package com.velrilix.xunban.view.qtablayoutlib;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Linear interpolation functions.
 */
public class TweenUtils {
    public static final Interpolator interpolator = new FastOutSlowInInterpolator();

    /**
     * Rounds the scaled delta: from 10 to 20 at 0.25 gives 10 + round(2.5) = 13.
     */
    public static int lerp(int from, int to, float fraction) {
        return from + Math.round(fraction * (to - from));
    }
}
