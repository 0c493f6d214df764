package com.velrilix.xunban.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.velrilix.xunban.R;

import java.text.DecimalFormat;

/**
 * Circular progress view that animates towards the set progress and can show it as text.
 */
public class CircleSeekBar extends View {

    /**
     * Mode values are compared in initAttributes; any value other than 1 or 2 falls through to
     * stroke-only drawing with no centre wedge.
     */
    public static int MODE_FILL_AND_STROKE = 2;
    public static int MODE_FILL = 1;
    public static int DEFAULT_MODE = 0;

    private static int DEFAULT_WIDTH = 50;
    private static int DEFAULT_HEIGHT = 50;
    private static float DEFAULT_MAX_PROGRESS = 100;
    /**
     * One decimal place with at least one integer digit, so 42.5f shows as "42.5" and 0 shows as
     * "0.0".
     */
    private static String DEFAULT_FORMAT_PATTERN = "##0.0";


    private Paint paint;
    private Paint textPaint;
    private Paint progressPaint;
    private Paint sProgressPaint;
    private float startAngle;
    private boolean showText;
    private float velocity;
    private float textSize;
    private float currentAngle;
    private float targetAngle;
    private int textColor;
    private float progressStrokeWidth;
    private float sProgressStrokeWidth;
    private int progressColor;
    private int sProgressColor;
    private RectF bounds;
    private RectF zoomedBounds;
    private boolean useCenter;
    private int mode;
    private float maxProgress;
    private boolean fadeEnable;
    private boolean zoomEnable;
    private boolean roundCap;
    private int startAlpha;
    private int endAlpha;
    private Rect textBounds;
    private Context context;
    private DecimalFormat decimalFormat;


    public CircleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }

    /**
     * Format progress value with the default format pattern
     */
    private String formatProgress(float percent) {
        return decimalFormat.format(percent);
    }

    /**
     * Do attributes for the attributeSet
     */
    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            //Attributes TypedArray
            TypedArray array = context.obtainStyledAttributes(attrs,
                    R.styleable.CircleSeekBar);

            mode = array.getInt(R.styleable.CircleSeekBar_mode, DEFAULT_MODE);

            maxProgress = array.getFloat(R.styleable.CircleSeekBar_maxProgress, DEFAULT_MAX_PROGRESS);

            showText = array.getBoolean(R.styleable.CircleSeekBar_showText, true);

            startAngle = array.getFloat(R.styleable.CircleSeekBar_startAngle, 0f);

            velocity = array.getFloat(R.styleable.CircleSeekBar_velocity, 3f);

            textSize = array.getDimension(R.styleable.CircleSeekBar_textSize, SizeUtils.dp2px(10f));

            textColor = array.getColor(R.styleable.CircleSeekBar_textColor, 0xFFBF5252);

            progressStrokeWidth = array.getDimension(R.styleable.CircleSeekBar_progressStrokeWidth, SizeUtils.dp2px(5f));

            progressColor = array.getColor(R.styleable.CircleSeekBar_progressColor, 0xFF3D85C6);

            sProgressStrokeWidth = array.getDimension(R.styleable.CircleSeekBar_sProgressStrokeWidth, SizeUtils.dp2px(2f));

            sProgressColor = array.getColor(R.styleable.CircleSeekBar_sProgressColor, 0xFFDDDDDD);

            fadeEnable = array.getBoolean(R.styleable.CircleSeekBar_fadeEnable, false);

            endAlpha = array.getInt(R.styleable.CircleSeekBar_endAlpha, 255);

            startAlpha = array.getInt(R.styleable.CircleSeekBar_startAlpha, 255);

            zoomEnable = array.getBoolean(R.styleable.CircleSeekBar_zoomEnable, false);

            roundCap = array.getBoolean(R.styleable.CircleSeekBar_roundCap, true);

            float progress = array.getFloat(R.styleable.CircleSeekBar_progress, 0);
            //If current progress more than max-progress or less than zero, set it to zero
            if (progress > maxProgress || progress < 0) {
                progress = 0;
            }
            // Progress maps linearly to the sweep angle: with max 100, progress 25 gives 90
            // degrees. A max of zero makes this division non-finite.
            targetAngle = (progress / maxProgress) * 360;
            // Starting at the target means the first draw shows the XML progress directly instead
            // of animating up from zero.
            currentAngle = targetAngle;


            array.recycle();
        } else {
            mode = DEFAULT_MODE;
            maxProgress = DEFAULT_MAX_PROGRESS;
            startAngle = 0;
            velocity = 3f;
            // In this branch sizes are raw pixel values and are not passed through SizeUtils.dp2px
            // as in the attribute branch.
            textSize = 10f;
            textColor = 0xFFBF5252;
            progressStrokeWidth = 5f;
            progressColor = 0xFF3D85C6;
            sProgressStrokeWidth = 2f;
            sProgressColor = 0xFFDDDDDD;
            targetAngle = 0f;
            currentAngle = 0f;
            endAlpha = 255;
            startAlpha = 255;
            zoomEnable = false;
            roundCap = true;
        }

        paint = new Paint();
        paint.setAntiAlias(true);

        // Each paint is copied from paint so it inherits anti-aliasing. sProgressPaint is copied
        // before the round cap is set, so only the progress arc gets round ends.
        textPaint = new Paint(paint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        progressPaint = new Paint(paint);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(progressStrokeWidth);

        sProgressPaint = new Paint(progressPaint);
        sProgressPaint.setColor(sProgressColor);
        sProgressPaint.setStrokeWidth(sProgressStrokeWidth);

        if (roundCap) {
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        // When useCenter is true, drawArc closes the arc through the centre and draws a pie wedge
        // instead of a ring.
        if (mode == MODE_FILL_AND_STROKE) {
            progressPaint.setStyle(Paint.Style.FILL);
            sProgressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            useCenter = true;
        } else if (mode == MODE_FILL) {
            progressPaint.setStyle(Paint.Style.FILL);
            sProgressPaint.setStyle(Paint.Style.FILL);
            useCenter = true;
        } else {
            progressPaint.setStyle(Paint.Style.STROKE);
            sProgressPaint.setStyle(Paint.Style.STROKE);
            useCenter = false;
        }

        bounds = new RectF();
        textBounds = new Rect();

        decimalFormat = new DecimalFormat(DEFAULT_FORMAT_PATTERN);
    }

    /**
     * Scales zoomedBounds about the centre of bounds by percent. At 50% on a 200-wide bounds the
     * half-width is 50, giving a 100-wide rect. zoomedBounds is first created in onMeasure.
     */
    private void applyZoom(float percent) {
        float width = bounds.width();
        float height = bounds.height();
        float centerX = bounds.centerX();
        float centerY = bounds.centerY();
        float widthNew = width * 0.5f * percent;
        float heightNew = height * 0.5f * percent;

        zoomedBounds.set(centerX - widthNew, centerY - heightNew, centerX + widthNew, centerY + heightNew);
    }

    /**
     * Stores the mode; the paint styles are chosen from the mode during initialization.
     *
     * @param mode {@link #MODE_FILL_AND_STROKE}, {@link #MODE_FILL} or {@link #DEFAULT_MODE}
     */
    public void setMode(int mode) {
        // Only the field changes; paint styles and useCenter keep what initAttributes chose.
        this.mode = mode;
    }


    /**
     * Set the target progress; values above the max progress or below zero are reset to zero
     *
     * @param progress The target progress.
     */
    public void setProgress(float progress) {
        if (progress > maxProgress || progress < 0) {
            progress = 0;
        }
        // postInvalidate may be called off the UI thread. onDraw then steps currentAngle toward
        // this new target.
        targetAngle = (progress / maxProgress) * 360;
        postInvalidate();
    }

    /**
     * invalidate must run on the UI thread.
     */
    public void setProgressShader(Shader shader) {
        progressPaint.setShader(shader);
        invalidate();
    }

    public void setSProgressShader(Shader shader) {
        sProgressPaint.setShader(shader);
        invalidate();
    }

    /**
     * Whether to enable the transparency feature of the progress
     */
    public void setFadeEnable(boolean fadeEnable) {
        this.fadeEnable = fadeEnable;
    }

    public void setEndAlpha(int endAlpha) {
        this.endAlpha = endAlpha;
    }

    /**
     * Set the maximum value of progress, the default value is 100
     *
     * @param maxProgress The max progress that can be set
     */
    public void setMaxProgress(float maxProgress) {
        // Angles already stored are not recomputed. Only later setProgress calls and the drawn
        // text use the new max.
        this.maxProgress = maxProgress;
    }

    /**
     * Set the color of the progress bar
     */

    public void setProgressColor(int progressColor) {
        // Only the field changes; the paints keep the color and width values read at construction.
        this.progressColor = progressColor;
    }

    public void setStartAlpha(int startAlpha) {
        this.startAlpha = startAlpha;
    }

    /**
     * Set how many degrees the progress moves per frame
     *
     * @param velocity Current progress change rate (from 0 to targetProgress)
     */
    public void setVelocity(float velocity) {
        // Degrees added per frame: at 3, a sweep to 360 takes about 120 frames.
        this.velocity = velocity;
    }

    /**
     * Set the start angle of the progress bar, By default, the angle 0 starts with due east.
     *
     * @param startAngle The angle (in degrees) where the arc begins.
     */
    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Set text size
     *
     * @param textSize text size
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }


    /**
     * Set the width of the progress bar
     */
    public void setProgressStrokeWidth(float progressStrokeWidth) {
        this.progressStrokeWidth = progressStrokeWidth;
    }

    /**
     * Set the background color of the progress bar
     */

    public void setSProgressColor(int sProgressColor) {
        this.sProgressColor = sProgressColor;
    }

    /**
     * Zoom setting progress
     *
     * @param zoomEnable zoom=true
     */
    public void setZoomEnable(boolean zoomEnable) {
        this.zoomEnable = zoomEnable;
    }

    /**
     * Set the background width of the progress bar
     *
     * @param sProgressStrokeWidth sbar width
     */
    public void setSProgressStrokeWidth(float sProgressStrokeWidth) {
        this.sProgressStrokeWidth = sProgressStrokeWidth;
    }

    /**
     * Gets the maximum progress value, 100 by default
     *
     * @return max progress
     */
    public float getMaxProgress() {
        return maxProgress;
    }

    /**
     * Obtain the currently set progress mode
     *
     * @return progress mode
     */
    public int getMode() {
        return mode;
    }

    /**
     * Obtain the currently set progress bar color
     *
     * @return current progress bar color
     */
    public int getProgressColor() {
        return progressColor;
    }

    /**
     * Get the currently set progress width
     *
     * @return progress bar width
     */
    public float getProgressStrokeWidth() {
        return progressStrokeWidth;
    }

    /**
     * Obtain the currently set backgroud color
     *
     * @return backgroud color
     */
    public int getSProgressColor() {
        return sProgressColor;
    }

    /**
     * Obtain the currently set backgroud width
     *
     * @return backgroud width
     */
    public float getSProgressStrokeWidth() {
        return sProgressStrokeWidth;
    }

    /**
     * Get the currently set angle
     *
     * @return the angle (in degrees) where the arc begins.
     */
    public float getStartAngle() {
        return startAngle;
    }

    /**
     * Get the currently set text color
     *
     * @return text color
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * Get the currently set text size
     *
     * @return text size
     */
    public float getTextSize() {
        return textSize;
    }

    /**
     * Get the rate at which the current progress varies
     *
     * @return velocity
     */
    public float getVelocity() {
        return velocity;
    }

    public int getEndAlpha() {
        return endAlpha;
    }

    public int getStartAlpha() {
        return startAlpha;
    }


    @Override
    protected void onDisplayHint(int hint) {
        // restart the animation from zero when shown
        if (hint == View.VISIBLE) {
            // Resetting to zero replays the animation up to targetAngle each time the view is
            // shown.
            currentAngle = 0f;
            invalidate();
        }
        super.onDisplayHint(hint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //Step the current angle toward the target angle
        if (currentAngle > targetAngle) {
            currentAngle -= velocity;
            if (currentAngle < targetAngle) {
                currentAngle = targetAngle;
            }
        } else if (currentAngle < targetAngle) {
            currentAngle += velocity;
            if (currentAngle > targetAngle) {
                currentAngle = targetAngle;
            }
        }
        //Current percentage
        float percent = currentAngle / 360;
        //transparency
        if (fadeEnable) {
            // Alpha moves from startAlpha to endAlpha. With start 55 and end 255, half progress
            // gives 55 + (200 * 0.5) = 155.
            int alpha = (int) (startAlpha + ((endAlpha - startAlpha) * percent));
            progressPaint.setAlpha(alpha);
        }
        //Zoom
        if (zoomEnable) {
            applyZoom(percent);
        }
        //Draw progress
        canvas.drawArc(zoomedBounds, 0, 360, false, sProgressPaint); //Draw background circle
        canvas.drawArc(bounds, this.startAngle, currentAngle, useCenter, progressPaint);

        //Draw the text
        if (showText) {
            // Text is in units of maxProgress: 180 degrees with max 100 shows "50.0".
            String content = formatProgress(percent * maxProgress);
            textPaint.getTextBounds(content, 0, content.length(), textBounds);

            // Text is centred horizontally. The baseline sits half the text height below the view
            // centre, which roughly centres the text vertically.
            canvas.drawText(content, (this.getWidth() - textBounds.width()) >> 1, (this.getHeight() >> 1) + (textBounds.height() >> 1), textPaint);
        }
        // Frames keep being requested until the angles match; the clamping above makes exact
        // equality reachable.
        if (currentAngle != targetAngle) {
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Without an exact size, use the default size in dp plus the padding
        if (widthMode != MeasureSpec.EXACTLY) {
            // Any non-exact mode, including AT_MOST, ignores the offered size.
            width = this.getPaddingLeft() + SizeUtils.dp2px(DEFAULT_WIDTH) + this.getPaddingRight();
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            height = this.getPaddingTop() + SizeUtils.dp2px(DEFAULT_HEIGHT) + this.getPaddingBottom();
        }

        setMeasuredDimension(width, height);

        // The radius is half the smaller side minus the largest padding and the wider stroke. For
        // 200x160, padding 10 and stroke 5 this gives 80 - 10 - 5 = 65.
        float max = width > height ? (height >> 1) : (width >> 1);
        float maxMargin = progressStrokeWidth > sProgressStrokeWidth ? progressStrokeWidth : sProgressStrokeWidth;
        max = max - getMaxPadding() - maxMargin;

        bounds.set((width >> 1) - max, (height >> 1) - max, (width >> 1) + max, (height >> 1) + max);

        // A fresh copy is made on each measure, which clears any previous zoom.
        zoomedBounds = new RectF(bounds);
    }

    /**
     * Returns the largest of the four paddings.
     */
    private int getMaxPadding() {
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        if (left >= right) {
            right = left;
        }
        if (right >= top) {
            top = right;
        }
        if (top >= bottom) {
            bottom = top;
        }
        return bottom;
    }
}
