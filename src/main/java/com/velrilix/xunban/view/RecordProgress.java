/*
 * A ProgressBar that draws one fixed gray vertical marker over itself at two thirds of its inner
 * width. The marker position and height are worked out on each measure pass and then used when
 * drawing.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RecordProgress extends ProgressBar {

    private int lineX;
    private int viewHeight;
    private int usableWidth;
    /**
     * All three constructors give this paint the same color, stroke width, antialiasing and round
     * caps. The stroke width of 10 is in pixels.
     */
    private Paint paint=new Paint();
    public RecordProgress(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#D8D8D8"));
        paint.setStrokeWidth(10);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public RecordProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#D8D8D8"));
        paint.setStrokeWidth(10);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public RecordProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#D8D8D8"));
        paint.setStrokeWidth(10);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The marker is drawn after the bar itself so it appears on top, and it runs the full
        // measured height.
        canvas.drawLine(lineX,0,lineX,viewHeight,paint);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewWidth=getMeasuredWidth();
        // The width without left and right padding is the range the marker is placed in.
        usableWidth = viewWidth-getPaddingLeft()-getPaddingRight();
        // Integer division happens before the multiply. A usable width of 300 gives 100*2 = 200,
        // then 198.5, which the int cast turns into 198. A width of 301 also gives 198.
        lineX= (int) (usableWidth/3*2-1.5);
        viewHeight = getMeasuredHeight();
    }
}
