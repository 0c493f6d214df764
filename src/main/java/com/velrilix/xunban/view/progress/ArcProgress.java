/*
 * Draws a circular progress gauge whose gap is centered at the bottom. It shows the track either
 * as two solid arcs (direction 0) or as a ring of rotated tick marks (any other direction), and
 * can paint caller-supplied center content through an offscreen bitmap. The constructor turns
 * styled attributes into paints and sizes, and onMeasure sizes the view from radius and stroke
 * width. onSizeChanged builds arcRect, and onDraw reads all of these every frame, so a layout pass
 * must run before the first draw. setProgressWithAnimation drives the inherited progress value,
 * and the ProgressBar base redraws on each change.
 */
package com.velrilix.xunban.view.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.velrilix.xunban.R;

public class ArcProgress extends ProgressBar {

    /**
     * Default stroke width when the border-width attribute is absent: 15dp, truncated to whole
     * pixels by dpToPx.
     */
    private final int centerPadding = dpToPx(15);
    private final int defaultBorderWidth = dpToPx(2);
    private final int defaultRadius = dpToPx(72);
    /**
     * 0 selects solid arcs and every other value selects tick marks; the constructor overwrites it
     * from the direction attribute.
     */
    private int direction = 1;
    /**
     * Size in degrees of the open gap at the bottom, so the drawn span is 360 - angle.
     */
    private int angle = 60;
    private int strokeWidth;
    private int unfinishedColor;
    private int finishedColor;
    private int innerStrokeWidth;

    /**
     * Degrees between adjacent ticks, clamped to 2..8 in the constructor, so a 300 degree span
     * holds between 37 and 150 ticks.
     */
    private int rotateStep;
    private int arcColor;
    /**
     * Radius in pixels of the stroke's centerline; the arc box is 2 * radius wide and offset by
     * strokeWidth from the top-left.
     */
    private float radius;
    private Paint arcPaint;
    private Paint tickPaint;
    /**
     * Set together with cacheBitmap in onDraw and cleared together in onDetachedFromWindow; onDraw
     * treats null as the signal to allocate.
     */
    private Canvas cacheCanvas;
    private RectF arcRect;
    private boolean showBackground;
    private CenterDrawer centerDrawer;
    /**
     * Converts dp to pixels with the display density and truncates the fraction, e.g. 15dp at
     * density 2.75 is 41.25 and becomes 41.
     */
    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the center bitmap's pixels and drops both references, so the next onDraw after
        // reattachment allocates a fresh bitmap instead of drawing into a recycled one.
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
            cacheCanvas = null;
        }
    }

    private Bitmap cacheBitmap; //缓存

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Fraction complete, 0..1 for progress within 0..max; e.g. 50 of 100 gives 0.5.
        float progressRate = getProgress() * 1.0f / getMax();
        // arcRect spans strokeWidth to 2 * radius + strokeWidth, so right / 2 plus half the stroke
        // lands near its middle: with radius 216 and stroke 45, right is 477 and centerX is 238.5
        // + 22 = 260.5.
        float centerX = arcRect.right / 2 + strokeWidth / 2;
        float centerY = arcRect.right / 2 + strokeWidth / 2;
        if (centerDrawer != null) {
            // Allocated on the first frame that has a center drawer, and again after detach has
            // cleared it.
            if (cacheCanvas == null) {
                //复写此方法的时候，创建一个和原圆型绘制区域等宽高的bitmap
                cacheBitmap = Bitmap.createBitmap(((int) radius) * 2, ((int) radius) * 2, Bitmap.Config.ARGB_8888);
                cacheCanvas = new Canvas(cacheBitmap);
            }
            // Wipes the previous frame's pixels to transparent so the drawer's output doesn't pile
            // up across frames.
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // Center content is painted before the arcs, so the arcs land on top of it.
            centerDrawer.drawCenter(cacheCanvas, arcRect, centerX, centerY, strokeWidth, getProgress());
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
        }

        // Sweep of the finished part: with angle 60 and rate 0.5, (360 - 60) * 0.5 = 150 degrees.
        float angleGap = (360 - angle) * progressRate;
        //起始角度
        int startAngle = angle / 2;
        //总计step
        int totalStep = (360 - angle) / rotateStep;
        //已完成的step
        int finished = (int) (progressRate * totalStep);

        // Android angles run clockwise from 3 o'clock, so starting at 90 + startAngle and sweeping
        // 360 - angle leaves the gap centered on 6 o'clock.
        if (direction == 0) {
            arcPaint.setColor(finishedColor);
            canvas.drawArc(arcRect, 90 + startAngle, angleGap, false, arcPaint);
            //绘制未加载进度条
            arcPaint.setColor(unfinishedColor);
            // Starts where the finished arc ends and covers the rest of the 360 - angle span;
            // arcPaint keeps the unfinished color afterwards.
            canvas.drawArc(arcRect, 90 + startAngle + angleGap, 360 - angle - angleGap, false, arcPaint);
        } else {
            // Uses arcPaint with the arc color attribute and spans the whole track beneath the
            // ticks.
            if (showBackground)
                //绘制背景
                canvas.drawArc(arcRect, 90 + startAngle, 360 - angle, false, arcPaint);

            // Rotating by 180 + startAngle turns 12 o'clock to 90 + startAngle, the track's start,
            // so each tick can be drawn as a vertical segment at the top while the canvas turns
            // between ticks.
            canvas.rotate(180 + startAngle, centerX, centerY);
            for (int i = 0; i < totalStep; i++) {
                if (i < finished) {
                    tickPaint.setColor(finishedColor);
                } else {
                    tickPaint.setColor(unfinishedColor);
                }
                // Vertical segment from y = 1.5 * strokeWidth up to 0.5 * strokeWidth, covering
                // the stroke band around arcRect's top edge at y = strokeWidth.
                canvas.drawLine(centerX,
                        strokeWidth / 2 + strokeWidth,
                        centerX,
                        strokeWidth - strokeWidth / 2,
                        tickPaint);
                // Rotations accumulate; restore() below undoes them all together with the initial
                // turn.
                canvas.rotate(rotateStep, centerX, centerY);
            }
        }

        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any non-exact mode, AT_MOST included, is replaced with an exact size of 2 * radius + 2 *
        // strokeWidth, so the parent's upper limit is not applied.
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);

        if (widthModel != MeasureSpec.EXACTLY) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (strokeWidth * 2 + radius * 2), MeasureSpec.EXACTLY);
        }

        if (heightModel != MeasureSpec.EXACTLY) {
            // A solid 180 degree arc open at the bottom is a half circle, so only the top half
            // plus both stroke margins is reserved.
            if (direction == 0 && angle == 180) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (radius + strokeWidth * 2), MeasureSpec.EXACTLY);
            } else {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (strokeWidth * 2 + radius * 2), MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Depends only on radius and strokeWidth, not on w and h, so in a larger view the ring
        // keeps its size and sits at the top-left with a strokeWidth margin.
        arcRect = new RectF(strokeWidth, strokeWidth, 2 * radius + strokeWidth, 2 * radius + strokeWidth);
        Log.e("DEMO", "right == " + arcRect.right + "   mRadius == " + radius * 2);
    }

    /**
     * Paints custom content inside the ring once per frame, receiving the cache canvas, the arc
     * box, the ring center, the stroke width and the raw progress rather than the 0..1 rate.
     */
    public interface CenterDrawer {
        void drawCenter(Canvas canvas, RectF rect, float centerX, float centerY, float strokeWidth, int progress);
    }

    /**
     * Takes effect on the next draw; passing null stops the center pass but keeps any allocated
     * bitmap until detach.
     */
    public void setOnCenterDraw(CenterDrawer centerDrawer) {
        this.centerDrawer = centerDrawer;
    }

    public synchronized void setProgressWithAnimation(int progress) {
        // Always animates from 0, so the bar restarts from empty whatever the current progress is.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(0, progress);
        // Duration scales at 10 ms per unit: 75 gives 750 ms and 0 gives an instant jump. A
        // negative target yields a negative duration, which setDuration rejects by throwing.
        valueAnimator.setDuration((long) (progress / 100.0f * 1000)).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((int) valueAnimator.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Unset attributes fall back to the defaults passed here, e.g. a 15dp stroke and a 72dp
        // radius.
        TypedArray customValue = getContext().obtainStyledAttributes(attrs, R.styleable.ArcProgress);
        /**
         * 属性初始化
         */
        strokeWidth = customValue.getDimensionPixelOffset(R.styleable.ArcProgress_svg_border_width, centerPadding);
        unfinishedColor = customValue.getColor(R.styleable.ArcProgress_svg_unfinished_color, 0xFFEAEAEA);
        finishedColor = customValue.getColor(R.styleable.ArcProgress_svg_model_color, Color.YELLOW);
        innerStrokeWidth = customValue.getDimensionPixelOffset(R.styleable.ArcProgress_svg_inner_stroke_width, defaultBorderWidth);
        rotateStep = customValue.getInt(R.styleable.ArcProgress_svg_inner_step, 4);
        radius = customValue.getDimensionPixelOffset(R.styleable.ArcProgress_svg_radius, defaultRadius);
        arcColor = customValue.getColor(R.styleable.ArcProgress_svg_arc_color, 0xFFEAEAEA);

        // Clamps to 2..8 degrees: 1 becomes 2 and 10 becomes 8, which bounds the tick count and
        // keeps the division in onDraw off zero.
        rotateStep = Math.max(Math.min(rotateStep, 8), 2);

        showBackground = customValue.getBoolean(R.styleable.ArcProgress_svg_show_arc_background, false);
        angle = customValue.getInt(R.styleable.ArcProgress_svg_angle, 60);
        direction = customValue.getInt(R.styleable.ArcProgress_svg_direction, 1);
        boolean stockCap = customValue.getBoolean(R.styleable.ArcProgress_svg_is_stock_cap, false);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(arcColor);
        // Round caps extend both arc ends by half the stroke width.
        if (stockCap) {
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Ticks are lines with their own width; onDraw sets their color tick by tick.
        tickPaint.setStrokeWidth(innerStrokeWidth);
    }
}
