/*
 * Keeps its own checked flag, rebuilds the heart in every onDraw, and animates only a change to
 * checked made through setChecked or toggle. setCheckedWithoutAnimator sets the flag with no pop.
 * The default size is 24dp square.
 */
package com.velrilix.xunban.view.likeview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.annotation.Nullable;

/**
 * Like button drawn as a heart: filled red when checked, grey outline when not; checking it with
 * animation makes the heart pop.
 */
public class LikeView extends View implements Checkable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean checked;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The 2dp stroke also serves as the inset on every side in onDraw; at density 2 that is
        // 4px.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setChecked(boolean checked) {
        // Repeating the current value returns here, so an already checked view does not pop again.
        if (this.checked == checked) return;
        this.checked = checked;
        invalidate();
        if (checked) {
            AnimatorSet pop = new AnimatorSet();
            pop.playTogether(ObjectAnimator.ofFloat(this, SCALE_X, 1f, 1.3f, 1f),
                    ObjectAnimator.ofFloat(this, SCALE_Y, 1f, 1.3f, 1f));
            pop.setDuration(300);
            pop.start();
        }
    }

    /**
     * Skips both the equality check and the animation, and always invalidates.
     */
    public void setCheckedWithoutAnimator(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        // resolveSize keeps 24dp unless the parent fixes an exact size or caps it lower; at
        // density 2 the wrap size is 48px.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        float w = getWidth() - 2 * inset;
        float h = getHeight() - 2 * inset;
        // Rebuilt from the current size each draw. Example: a 48px square with a 4px inset gives w
        // = h = 40, so the curves start and end at the bottom tip (24, 42) and meet at the notch
        // (24, 15.2).
        heart.reset();
        heart.moveTo(inset + w / 2, inset + h * 0.95f);
        heart.cubicTo(inset - w * 0.1f, inset + h * 0.5f, inset + w * 0.1f, inset - h * 0.05f, inset + w / 2, inset + h * 0.28f);
        heart.cubicTo(inset + w * 0.9f, inset - h * 0.05f, inset + w * 1.1f, inset + h * 0.5f, inset + w / 2, inset + h * 0.95f);
        heart.close();
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(checked ? 0xFFFF4D6A : 0xFF999999);
        canvas.drawPath(heart, paint);
    }
}
