/*
 * An ImageView that can paint a translucent colour wash over its content after the image is drawn,
 * governed by maskEnabled, which starts false.
 */
package com.velrilix.xunban.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class MaskImageView extends ImageView {
    /**
     * Alpha 0x81 is 129 of 255, roughly half-opaque white.
     */
    private int maskColor = Color.parseColor("#81FFFFFF");
    private boolean maskEnabled = false;

    public MaskImageView(Context context) {
        super(context);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskEnabled) {
            // Drawn after super.onDraw so the wash covers the image; drawColor fills the whole
            // canvas, padding included.
            canvas.drawColor(maskColor);
        }
    }

    public MaskImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
