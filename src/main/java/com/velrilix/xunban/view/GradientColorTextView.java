/*
 * Text view whose text is drawn as one centred line with a two-colour gradient, with the colours
 * and direction taken from XML attributes. The constructor reads them once, and onDraw rebuilds
 * the shader on every frame from the current measured size, so a resize shows on the next draw.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrilix.xunban.R;

public class GradientColorTextView extends TextView {
    private LinearGradient gradient;
    private Paint textPaint;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private Rect textBounds = new Rect();

    private int startColor;
    private int endColor;

    // 0 : 横向
    // 其他 : 纵向
    private int direction;

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView, 0, 0);
        // Attributes are read by position in the GradientTextView styleable: index 2 is the start
        // colour, 0 the end colour and 1 the direction, with colour resources as fallbacks.
        startColor = typedArray.getColor(2, ContextCompat.getColor(context, 2131099732));
        endColor = typedArray.getColor(0, ContextCompat.getColor(context, 2131099731));
        direction = typedArray.getInt(1, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        textPaint = this.getPaint();

        String text = this.getText().toString();

        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        if (direction == 0) {
            // Spans the full width from left to right; e.g. with a 300px width the start colour
            // sits at x 0 and the end colour at x 300.
            gradient = new LinearGradient(0, 0, viewWidth,
                    0, new int[]{startColor, endColor},
                    null, Shader.TileMode.REPEAT);
        } else {
            gradient = new LinearGradient(0, 0, 0,
                    viewHeight, new int[]{startColor, endColor},
                    null, Shader.TileMode.REPEAT);
        }

        textPaint.setShader(gradient);

        canvas.drawText(text, (getMeasuredWidth() / 2) - (textBounds.width() / 2),
                ((getMeasuredHeight() / 2) + (textBounds.height() / 2)), textPaint);
    }
}
