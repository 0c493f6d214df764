/*
 * Paints a held bitmap stretched over the view with a colour overlay on top, beneath everything
 * the view draws itself. Each draw goes through drawLayers, which paints and then calls
 * releaseResources to recycle the bitmaps, destroy the RenderScript objects and drop the overlay
 * paint. release, run on detach, interrupts the worker thread when one is set and frees the same
 * resources; the null checks in releaseResources make repeated calls do nothing more.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

public class GlassBlurView extends View {
    private static final String logTag = GlassBlurView.class.getSimpleName();
    private RenderScript renderScript = null;
    private ScriptIntrinsicBlur blurScript = null;
    private Allocation inputAllocation = null;
    private Allocation outputAllocation = null;
    private Bitmap sourceBitmap = null;
    private Bitmap blurredBitmap = null;
    /**
     * ARGB default for the overlay: black with partial alpha, painted over the bitmap on every
     * draw.
     */
    private int overlayColor = 0x8C000000;
    private Paint overlayPaint;
    private BlurThread blurThread;
    private boolean released = false;
    /**
     * Reused across draws; left and top stay 0 from construction, so setting right and bottom is
     * enough to cover the whole bitmap.
     */
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();

    public GlassBlurView(Context context) {
        super(context);
    }

    public GlassBlurView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // Draws the blurred bitmap stretched over the view, then the overlay colour, and frees the resources
    private void drawLayers(Canvas canvas, Bitmap bitmap, int color) {
        // A null bitmap skips the image; the overlay below still covers the whole view.
        if (bitmap != null) {
            // E.g. a 100x50 bitmap on a 400x200 view gives src 0,0-100,50 and dst 0,0-400,200,
            // scaling it 4x in each direction.
            srcRect.right = bitmap.getWidth();
            srcRect.bottom = bitmap.getHeight();
            dstRect.right = getWidth();
            dstRect.bottom = getHeight();
            canvas.drawBitmap(bitmap, srcRect, dstRect, null);
        }
        if (overlayPaint == null) {
            overlayPaint = new Paint();
        }
        if (overlayPaint != null) {
            overlayPaint.setColor(color);
            dstRect.set(0, 0, getWidth(), getHeight());
            canvas.drawRect(dstRect, overlayPaint);
        }
        // Frees the bitmaps and also nulls overlayPaint; the paint is recreated on the next draw,
        // but the image is not painted again until it is recreated.
        releaseResources();
    }

    /**
     * Each resource is recycled or destroyed only when non-null and its field is then nulled, so
     * later draws skip the image.
     */
    private void releaseResources() {
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }
        if (inputAllocation != null) {
            inputAllocation.destroy();
            inputAllocation = null;
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
            outputAllocation = null;
        }
        if (blurScript != null) {
            blurScript.destroy();
            blurScript = null;
        }
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
        if (overlayPaint != null) {
            overlayPaint = null;
        }
    }

    public void release() {
        if (!released) {
            released = true;
        }
        if (blurThread != null) {
            blurThread.interrupt();
        }
        releaseResources();
    }

    @Override
    public void draw(Canvas canvas) {
        // Runs before super.draw, so the background and onDraw output are painted over the blur
        // and overlay.
        drawLayers(canvas, blurredBitmap, overlayColor);
        super.draw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        Log.d(logTag, " onDetachedFromWindow -> start");
        release();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public class BlurThread extends Thread {
    }
}
