/*
 * Text view that draws its own text as one line centred in the view, filled with a fixed
 * two-colour gradient running from top to bottom.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradientColor1TextView extends TextView {
    private LinearGradient gradient;
    private Paint textPaint;
    private int viewHeight = 0;
    private Rect textBounds = new Rect();


    public GradientColor1TextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only the single line drawn below appears, not the
        // TextView's usual laid-out text.
        int viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        textPaint = this.getPaint();

        String text = this.getText().toString();

        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        gradient = new LinearGradient(0, 0, 0,
                viewHeight, new int[]{0xffee9bf2, 0xffb36ffd},
                null, Shader.TileMode.REPEAT);

        textPaint.setShader(gradient);

        // Centres by integer halves, e.g. width 200 and text width 81 give x = 100 - 40 = 60; the
        // y value is used as the baseline.
        canvas.drawText(text, (getMeasuredWidth() / 2) - (textBounds.width() / 2),
                ((getMeasuredHeight() / 2) + (textBounds.height() / 2)), textPaint);
    }
}
