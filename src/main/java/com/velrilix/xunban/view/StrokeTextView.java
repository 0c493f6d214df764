/*
 * Draws the text twice to fake an outline. The first pass uses strokeColor with a 1 px
 * FILL_AND_STROKE paint; the second uses fillColor with width 0 on top. Colours are switched by
 * writing TextView's private mCurTextColor through reflection and also set directly on the view's
 * own paint.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velrilix.xunban.R;

import java.lang.reflect.Field;

public class StrokeTextView extends TextView {
    int strokeColor;
    int fillColor;
    /**
     * This is the view's own paint, so any change made here affects super.onDraw.
     */
    TextPaint strokePaint = this.getPaint();
    private boolean strokeEnabled = true;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // 0xffffff has zero alpha, so the fallback colour is fully transparent.
        fillColor = ta.getColor(0, 0xffffff);
        strokeColor = ta.getColor(1, 0xffffff);
    }

    /**
     * If the field lookup or write fails, the exception is printed and only the paint colour is
     * changed.
     */
    private void setTextColorUseReflection(int color) {
        Field textColor;
        try {
            textColor = TextView.class.getDeclaredField("mCurTextColor");
            textColor.setAccessible(true);
            textColor.set(this,color);
            textColor.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        strokePaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeEnabled) {
            //先用描边色和1像素描边绘制文字
            setTextColorUseReflection(strokeColor);
            strokePaint.setStrokeWidth(1);
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            //绘制文字
            super.onDraw(canvas);
            //然后换回填充色，去掉描边宽度
            setTextColorUseReflection(fillColor);
            // Reset to width 0 so that the fill pass and any later draw use no stroke width.
            strokePaint.setStrokeWidth(0);
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        super.onDraw(canvas);
    }

}
