/*
 * Draws a translucent rectangle rising from the bottom edge to the current level in pixels.
 * setInitHeight places the level, and animate or runWave start a ValueAnimator from the current
 * level to a target, redrawing on every frame. endHeight is an amount added to initHeight, not an
 * absolute level.
 */
package com.webank.facelight.ui.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rising water shown while uploading: the level grows from the initial height toward the end
 * height; runWave fills it up and then calls back.
 */
public class DynamicWave extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float initHeight;
    private float endHeight;
    private float level;
    private ValueAnimator animator;

    public DynamicWave(Context context) {
        this(context, null);
    }

    public DynamicWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(0x66, 0x40, 0x9e, 0xff));
    }

    public void setInitHeight(float initHeight) {
        this.initHeight = initHeight;
        // Jumps the level at once, though a running animator goes on overwriting it.
        level = initHeight;
        invalidate();
    }

    public void setEndHeight(float endHeight) {
        this.endHeight = endHeight;
    }

    /** Raises the level toward fraction of the way to the end height over duration ms. */
    public void animate(int duration, float fraction) {
        // Example: init 100, end 400 and fraction 0.5 target 300; runWave would target 500.
        startLevel(initHeight + (endHeight) * fraction, duration, null);
    }

    /** Fills up to the end height in duration ms, then calls back. */
    public void runWave(int duration, final WaveCallback callback) {
        startLevel(initHeight + endHeight, duration, callback);
    }

    private void startLevel(float target, int duration, final WaveCallback callback) {
        // Cancelling ends the previous animator, and Android calls onAnimationEnd on cancel too,
        // so a superseded runWave still fires its callback.
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current level lets a new target continue from where the last animation
        // stopped.
        animator = ValueAnimator.ofFloat(level, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                level = (float) a.getAnimatedValue();
                invalidate();
            }
        });
        if (callback != null) {
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator a) {
                    callback.onComplete();
                }
            });
        }
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The top edge sits level pixels above the bottom; a level above the view height fills the
        // whole view.
        canvas.drawRect(0, getHeight() - level, getWidth(), getHeight(), paint);
    }

    public interface WaveCallback {
        void onComplete();
    }
}
