/*
 * Covers the whole view with a mask that has an oval hole at borderRect, and strokes the oval's
 * outline. onSizeChanged places a circle from the view size and then tells the path listener;
 * setBorderRect can replace it later.
 */
package com.webank.facelight.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.webank.facelight.listerners.WbCloudFacePathListener;

/**
 * Mask over the preview with a round window the face goes in, and a coloured border round it.
 */
public class HeadBorderView extends View {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF borderRect = new RectF();
    private boolean showInfo;
    private WbCloudFacePathListener pathListener;

    public HeadBorderView(Context context) {
        this(context, null);
    }

    public HeadBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(6);
        maskPaint.setColor(Color.BLACK);
    }

    public RectF getBorderRect() {
        // Returns the stored object itself, so changes to it show on the next redraw.
        return borderRect;
    }

    public void setBorderRect(RectF rect) {
        // Null is ignored; the rect is kept by reference.
        if (rect != null) {
            borderRect = rect;
            invalidate();
        }
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setInitBorderColor(int color) {
        setBorderColor(color);
    }

    public void setMaskColor(int color) {
        maskPaint.setColor(color);
        invalidate();
    }

    public void setShowInfo(boolean showInfo) {
        this.showInfo = showInfo;
    }

    public void setWbCloudFacePathListener(WbCloudFacePathListener listener) {
        pathListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: 1000x2000 gives r 350 and the rect (150, 450, 850, 1150), a circle centred at
        // 40% of the height; any rect set earlier is replaced.
        float r = w * 0.35f;
        borderRect = new RectF(w / 2f - r, h * 0.4f - r, w / 2f + r, h * 0.4f + r);
        // Called after the rect is computed, so the listener can read the new one through
        // getBorderRect.
        if (pathListener != null) {
            pathListener.onFinishPath();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path mask = new Path();
        // Even-odd fill leaves unpainted the area covered by both the rectangle and the oval,
        // which cuts the hole.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addOval(borderRect, Path.Direction.CW);
        canvas.drawPath(mask, maskPaint);
        canvas.drawOval(borderRect, borderPaint);
    }
}
