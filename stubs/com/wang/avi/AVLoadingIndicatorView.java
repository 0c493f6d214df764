// Stand-in for AVLoadingIndicatorView (com.wang.avi:library): AVLoadingIndicatorView.
package com.wang.avi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.velrilix.xunban.R;

/**
 * A loading indicator: three balls in a row that pulse one after another while the view is
 * shown (the library's default ball-pulse indicator; app:indicatorName is not read).
 */
public class AVLoadingIndicatorView extends View {
    private static final long PERIOD = 750L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only indicatorColor is read; the library's minWidth, maxWidth, minHeight and maxHeight
        // attributes are ignored.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AVLoadingIndicatorView);
        paint.setColor(ta.getColor(R.styleable.AVLoadingIndicatorView_indicatorColor, Color.WHITE));
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * 2, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float spacing = 4 * getResources().getDisplayMetrics().density;
        float radius = Math.min((getWidth() - spacing * 2) / 6F, getHeight() / 2F);
        float startX = getWidth() / 2F - radius * 2 - spacing;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Each ball shrinks to 30% and back once a period, the next one 120 ms later.
            float phase = ((now - i * 120L) % PERIOD + PERIOD) % PERIOD / (float) PERIOD;
            float scale = 0.3F + 0.7F * Math.abs(1 - 2 * phase);
            canvas.drawCircle(startX + i * (radius * 2 + spacing), getHeight() / 2F, radius * scale, paint);
        }
        // Redraws itself every 16 ms while shown; the library's show(), hide() and setIndicator()
        // methods don't exist here.
        if (isShown()) postInvalidateDelayed(16);
    }
}
