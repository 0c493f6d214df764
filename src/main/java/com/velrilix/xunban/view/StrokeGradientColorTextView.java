/*
 * A TextView that draws an outlined copy of its own text beneath itself. A second TextView, built
 * from the same attributes, mirrors this view's text, typeface, layout params, gravity, bounds and
 * measure specs. onDraw draws that copy in strokeColor with a stroke of width 8 on the same
 * canvas, then draws the normal text over it. Colour fields left at -1 are filled from fallback
 * resources.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.just.agentweb.R;

public class StrokeGradientColorTextView extends TextView {
    private Rect mBound = new Rect();
    private TextPaint strokePaint;
    private TextView strokeTextView = null;
    /**
     * -1 marks a colour as unset; applyDefaultColors replaces any field still holding it.
     */
    private int strokeColor = -1;
    private int gradientStartColor = -1;
    private int textColor = -1;

    private void applyDefaultColors(Context context) {
        if (strokeColor == -1) {
            strokeColor = ContextCompat.getColor(context, 2131099732);
        }
        if (gradientStartColor == -1) {
            gradientStartColor = ContextCompat.getColor(context, 2131099731);
        }
        if (textColor == -1) {
            textColor = ContextCompat.getColor(context, R.color.white);
        }
    }

    public StrokeGradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built from the same attributes, so it starts with the same text size, padding and other
        // settings as this view.
        strokeTextView = new TextView(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.velrilix.xunban.R.styleable.StrokeGradientTextView, 0, 0);
        strokeColor = typedArray.getColor(3,
                ContextCompat.getColor(context, 2131099732));

        gradientStartColor = typedArray.getColor(1,
                ContextCompat.getColor(context, 2131099731));

        textColor = typedArray.getColor(0,
                ContextCompat.getColor(context,R.color.white));


        typedArray.getInt(2, 1);
        applyDefaultColors(context);
    }

    public StrokeGradientColorTextView(Context context) {
        super(context);
        strokeTextView = new TextView(context);
        applyDefaultColors(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //画描边
        if (strokePaint == null) {
            strokePaint = new TextPaint();
        }

        TextPaint paint = getPaint();
        strokePaint.setTextSize(paint.getTextSize());
        strokePaint.setTypeface(paint.getTypeface());
        strokePaint.setFlags(paint.getFlags());
        strokePaint.setAlpha(paint.getAlpha());
        strokeTextView.setGravity(getGravity());
        float width = 4 * 2;
        strokePaint.setStrokeWidth(width);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The copy's own paint is switched to a stroke of width 8, so each glyph outline reaches 4
        // px outside the fill.
        TextPaint innerPaint = strokeTextView.getPaint();
        innerPaint.setStrokeWidth(width);
        innerPaint.setStyle(Paint.Style.STROKE);
        strokeTextView.setTextColor(strokeColor);
        // Drawn first, so the fill from super.onDraw covers the inner half and only the outer ring
        // of the outline shows.
        strokeTextView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Gives the copy the same size as this view, so both texts line up.
        strokeTextView.layout(left, top, right, bottom);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The text is copied only when it differs, and postInvalidate asks for a redraw with the
        // new outline.
        if (strokeTextView.getText() == null || !strokeTextView.getText().equals(getText())) {
            strokeTextView.setText(getText());
            postInvalidate();
        }
        // Measured with the same specs so that its layout matches this view.
        strokeTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeTextView.setLayoutParams(params);
    }

    @Override
    public void setTypeface(@Nullable Typeface tf) {
        super.setTypeface(tf);
        // The superclass constructor may set a typeface before strokeTextView is assigned, which
        // is why the null check is needed.
        if (null != strokeTextView) {
            strokeTextView.setTypeface(tf);
        }
    }
}
