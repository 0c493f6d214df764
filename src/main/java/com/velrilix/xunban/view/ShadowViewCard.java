/*
 * Draws a white rounded rectangle with a drop shadow behind its children, inset by the shadow size
 * on every side. The same size is added to the padding so the children sit inside the card.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Card that draws a white rounded background with a soft shadow around its children.
 */
public class ShadowViewCard extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float corner;
    private final float shadow;

    public ShadowViewCard(Context context) {
        this(context, null);
    }

    public ShadowViewCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        corner = 12 * density;
        shadow = 6 * density;
        // FrameLayout skips onDraw unless this flag is cleared; without it no card would be drawn.
        setWillNotDraw(false);
        // Older hardware-accelerated Android draws shadow layers on shapes only in software, so
        // the view uses a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        int pad = (int) shadow;
        // Adds the shadow size to any padding from XML, so at density 2 each side gains 12 px and
        // the children stay clear of the shadow.
        setPadding(pad + getPaddingLeft(), pad + getPaddingTop(), pad + getPaddingRight(), pad + getPaddingBottom());
        paint.setColor(0xFFFFFFFF);
        // The blur equals the shadow size and the shadow drops by a third of it: a 12 px blur and
        // 4 px offset at density 2, in black at about 20 percent alpha.
        paint.setShadowLayer(shadow, 0, shadow / 3, 0x33000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(shadow, shadow, getWidth() - shadow, getHeight() - shadow);
        canvas.drawRoundRect(rect, corner, corner, paint);
        // The background is drawn before super, so the card sits under anything the layout itself
        // draws.
        super.onDraw(canvas);
    }
}
