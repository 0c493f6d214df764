/*
 * Draws one line of text twice, each copy clipped to a complementary slice, so a progress fraction
 * shows part of the text in the change color and the rest in the origin color. The split sweeps
 * horizontally or vertically. onMeasure refreshes the text metrics and computes textX and textY,
 * the offsets that center the text box. onDraw then splits that box at progress times its width or
 * height and hands each slice to drawTextSliceX or drawTextSliceY. direction holds a Direction
 * ordinal, and any value outside 0..2 falls to the bottom case; progress survives recreation
 * through a Bundle wrapped around the base view state.
 */
package com.velrilix.xunban.view.qtablayoutlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.velrilix.xunban.R;

public class ColorChangeView extends View {

    /**
     * Ordinals 0 to 3 are compared against the int direction field set from the chang_direction
     * attribute.
     */
    public enum Direction {
        LEFT, RIGHT, TOP, BOTTOM
    }

    private String text = "";
    private int textSize = spToPx(30);
    private int textOriginColor = Color.BLACK;
    private int textChangeColor = Color.RED;
    private int textX;
    private int textY;
    private int textWidth;
    private int textHeight;
    /**
     * Direction ordinal: LEFT grows the change color from the left, RIGHT from the right, TOP from
     * the top, and anything else from the bottom.
     */
    private int direction = 0;
    /**
     * Fraction of the text in the change color: 0 shows all origin color and 1 all change color.
     */
    private float progress;
    private Paint textPaint;
    /**
     * Reused by updateTextMetrics, so measuring doesn't allocate a new Rect each time.
     */
    private Rect textBounds = new Rect();
    private boolean drawBounds = false; // outlines the clip areas


    public ColorChangeView(Context context) {
        this(context, null);
    }

    public ColorChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ColorChangeView);
        String attrText = ta.getString(R.styleable.ColorChangeView_text);
        if (attrText != null) {
            text = attrText;
        }
        // The attribute size overrides the 30sp default; the paint picks it up only after all
        // attributes are read.
        textSize = ta.getDimensionPixelSize(R.styleable.ColorChangeView_text_size, textSize);
        textOriginColor = ta.getColor(R.styleable.ColorChangeView_text_origin_color, textOriginColor);
        textChangeColor = ta.getColor(R.styleable.ColorChangeView_text_chang_color, textChangeColor);
        progress = ta.getFloat(R.styleable.ColorChangeView_progress, 0f);
        direction = ta.getInt(R.styleable.ColorChangeView_chang_direction, direction);
        ta.recycle();
        textPaint.setTextSize(textSize);
    }


    /**
     * Scales by the user's font scale as well as density, truncating to whole pixels.
     */
    private int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * Wrap-content width is the text width plus horizontal padding, capped under AT_MOST: text 200
     * with padding 10 + 10 against a limit of 180 yields 180.
     */
    private int measureWidth(int widthMeasureSpec) {
        int width = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                width = textWidth + getPaddingLeft() + getPaddingRight();
                break;
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
        }
        return (widthMode == MeasureSpec.AT_MOST) ? Math.min(width, widthSize) : width;
    }

    /**
     * Same rule as measureWidth, using the glyph-bounds height plus vertical padding.
     */
    private int measureHeight(int heightMeasureSpec) {
        int height = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                height = (textHeight + getPaddingTop() + getPaddingBottom());
                break;
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
        }
        return (heightMode == MeasureSpec.AT_MOST) ? Math.min(height, heightSize) : height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Metrics must be current before sizing, since both measure helpers and the centering
        // offsets read textWidth and textHeight.
        updateTextMetrics();
        // 获取宽高
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        int widthHalf = getMeasuredWidth() / 2;
        int heightHalf = getMeasuredHeight() / 2;
        int textWidthHalf = textWidth / 2;
        int textHeightHalf = textHeight / 2;
        // Offsets that center the text box: a 300-wide view with 200-wide text gives textX = 150 -
        // 100 = 50.
        this.textX = widthHalf - textWidthHalf;
        this.textY = heightHalf - textHeightHalf;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //显示变色
        int textShowWidth = (int) (progress * this.textWidth + textX);
        int textShowHeight = (int) (progress * this.textHeight + textY);
        // With textX 50, textWidth 200 and progress 0.3, LEFT paints 50..110 in the change color
        // and 110..250 in the origin color.
        if (direction == Direction.LEFT.ordinal()) {
            drawChangeLeft(canvas, textShowWidth);
            drawOriginRight(canvas, textShowWidth);
        } else if (direction == Direction.RIGHT.ordinal()) {
            // RIGHT puts the boundary at 1 - progress instead: with the same numbers the origin
            // color covers 50..190 and the change color 190..250.
            drawOriginLeft(canvas, textShowWidth);
            drawChangeRight(canvas, textShowWidth);
        } else if (direction == Direction.TOP.ordinal()) {
            // TOP and the default case split along textHeight the same way, with the change slice
            // at the top or at the bottom respectively.
            drawOriginBottom(canvas, textShowHeight);
            drawChangeTop(canvas, textShowHeight);
        } else {
            drawOriginTop(canvas, textShowHeight);
            drawChangeBottom(canvas, textShowHeight);
        }
    }

    /**
     * The change slice starts (1 - progress) of the height below textY and runs to the text's
     * bottom edge.
     */
    private void drawChangeBottom(Canvas canvas, int textShowHeight) {
        drawTextSliceY(canvas, textChangeColor, (int) (textY + (1 - progress) * textHeight),
                textY + textHeight);
    }

    private void drawChangeLeft(Canvas canvas, int textShowWidth) {
        drawTextSliceX(canvas, textChangeColor, textX, (int) (textX + progress * textWidth));
    }

    private void drawChangeRight(Canvas canvas, int textShowWidth) {
        drawTextSliceX(canvas, textChangeColor, (int) (textX + (1 - progress) * textWidth),
                textX + textWidth);
    }

    private void drawChangeTop(Canvas canvas, int textShowHeight) {
        drawTextSliceY(canvas, textChangeColor, textY, (int) (textY + progress * textHeight));
    }

    private void drawOriginRight(Canvas canvas, int textShowWidth) {
        drawTextSliceX(canvas, textOriginColor, (int) (textX + progress * textWidth),
                textX + textWidth);
    }

    private void drawOriginTop(Canvas canvas, int textShowHeight) {
        drawTextSliceY(canvas, textOriginColor, textY, (int) (textY + (1 - progress) * textHeight));
    }

    private void drawOriginLeft(Canvas canvas, int textShowWidth) {
        drawTextSliceX(canvas, textOriginColor, textX, (int) (textX + (1 - progress) * textWidth));
    }

    private void drawOriginBottom(Canvas canvas, int textShowHeight) {
        drawTextSliceY(canvas, textOriginColor, (int) (textY + progress * textHeight),
                textY + textHeight);
    }

    /**
     * Clips to a full-height vertical band between left and right and draws the whole text inside
     * it, so only that band shows in the given color; save and restore keep the clip from reaching
     * the next slice.
     */
    private void drawTextSliceX(Canvas canvas, int color, int left, int right) {
        textPaint.setColor(color);
        // Outlines the clip band in the slice color and switches the paint to stroke style.
        if (drawBounds) {
            textPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(left, 0, right, getMeasuredHeight(), textPaint);
        }
        canvas.save();
        canvas.clipRect(left, 0, right, getMeasuredHeight());
        // A baseline at half the height minus the midpoint of ascent and descent centers the glyph
        // box: height 100, ascent -28 and descent 7 give 50 + 10.5 = 60.5.
        canvas.drawText(text, textX, getMeasuredHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2,
                textPaint);
        canvas.restore();
    }

    /**
     * Horizontal-band counterpart of drawTextSliceX for the TOP and bottom cases; the text is
     * still drawn at textX with the vertically centered baseline.
     */
    private void drawTextSliceY(Canvas canvas, int color, int top, int bottom) {
        textPaint.setColor(color);
        if (drawBounds) {
            textPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(0, top, getMeasuredWidth(), bottom, textPaint);
        }
        canvas.save();
        canvas.clipRect(0, top, getMeasuredWidth(), bottom);
        canvas.drawText(text, textX, getMeasuredHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2,
                textPaint);
        canvas.restore();
    }

    /**
     * textWidth is the string's advance width, and textHeight ends as the tight bounding-box
     * height of the glyphs in the text, so text without descenders measures shorter.
     */
    private void updateTextMetrics() {
        textWidth = (int) textPaint.measureText(text);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        this.textHeight = (int) Math.ceil(fm.descent - fm.top);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        this.textHeight = textBounds.height();
    }

    /**
     * The text's size can change, so a relayout is requested to remeasure and recenter before the
     * redraw.
     */
    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }

    /**
     * Only the split point moves, so a redraw without relayout is enough.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Read in onDraw; no redraw is requested here, so the change appears on the next draw.
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }


    /**
     * Takes the size in pixels with no sp conversion, and remeasures because the text metrics
     * depend on it.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }


    public float getProgress() {
        return progress;
    }

    public int getTextChangeColor() {
        return textChangeColor;
    }

    public int getTextOriginColor() {
        return textOriginColor;
    }

    public void setTextChangeColor(int textChangeColor) {
        this.textChangeColor = textChangeColor;
        invalidate();
    }

    public void setTextOriginColor(int textOriginColor) {
        this.textOriginColor = textOriginColor;
        invalidate();
    }

    public int getTextSize() {
        return textSize;
    }

    private static final String KEY_DEFAULT_STATE = "key_default_state";
    private static final String KEY_PROGRESS = "key_progress";

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the base view state and progress in one Bundle; text, colors and direction aren't
        // stored and come from attributes again when the view is recreated.
        Bundle bundle = new Bundle();
        bundle.putFloat(KEY_PROGRESS, progress);
        bundle.putParcelable(KEY_DEFAULT_STATE, super.onSaveInstanceState());
        return bundle;
    }


    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        try {
            // Only a Bundle from onSaveInstanceState carries progress; any other state goes
            // straight to the base class.
            if (state instanceof Bundle) {
                Bundle bundle = (Bundle) state;
                progress = bundle.getFloat(KEY_PROGRESS);
                Parcelable default_state = bundle.getParcelable(KEY_DEFAULT_STATE);
                super.onRestoreInstanceState(default_state);
            } else {
                super.onRestoreInstanceState(state);
            }
        } catch (Exception e) {
        }
    }


}
