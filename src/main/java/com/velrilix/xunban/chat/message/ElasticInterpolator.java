package com.velrilix.xunban.chat.message;

import android.view.animation.Interpolator;

/**
 * Spring-like ease-out: overshoots and settles in decaying waves; a smaller factor gives more
 * waves.
 */
public class ElasticInterpolator implements Interpolator {

    private final float factor;

    public ElasticInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
