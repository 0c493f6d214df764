/*
 * An ImageSpan that reserves extra horizontal space on each side of its drawable and centres the
 * drawable vertically on the text line.
 */
package com.velrilix.xunban.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MarginImageSpan extends ImageSpan {

    private final int rightMargin;
    private final int leftMargin;

    public MarginImageSpan(Drawable b,int left, int right) {
        super(b);
        this.leftMargin = left;
        this.rightMargin = right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Only the left margin shifts the drawing; the right margin just widens the space reserved
        // after it.
        float transX = x + leftMargin;
        // Centres on the midpoint of ascent and descent; e.g. y=100, ascent -40, descent 10 gives
        // (110 + 60)/2 = 85, and a drawable with bottom 30 starts at 85 - 15 = 70, spanning 70 to
        // 100.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(transX, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,@Nullable Paint.FontMetricsInt fm) {
        int measuredWidth = super.getSize(paint, text, start, end, fm);
        // E.g. a 40 px drawable with margins 4 and 6 reserves 50 px.
        return measuredWidth + leftMargin + rightMargin;
    }
}
