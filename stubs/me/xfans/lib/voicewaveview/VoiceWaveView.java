// Stand-in for VoiceWaveView (me.xfans.lib.voicewaveview): VoiceWaveView.
package me.xfans.lib.voicewaveview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velrilix.xunban.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A voice wave: a row of vertical bars (header, body and footer bars, heights in percent of the
 * view's height). While started, the body bars shift by one every duration ms.
 */
public class VoiceWaveView extends View {
    private final List<Integer> headerList = new ArrayList<>();
    private final List<Integer> bodyList = new ArrayList<>();
    private final List<Integer> footerList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineWidth, lineSpace;
    private long duration = 200L;
    private boolean isStart;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!isStart) return;
            if (!bodyList.isEmpty()) Collections.rotate(bodyList, 1);
            invalidate();
            postDelayed(this, duration);
        }
    };

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VoiceWaveView);
        paint.setColor(ta.getColor(R.styleable.VoiceWaveView_lineColor, Color.BLUE));
        lineWidth = ta.getDimension(R.styleable.VoiceWaveView_lineWidth, 2 * density);
        lineSpace = ta.getDimension(R.styleable.VoiceWaveView_lineSpace, 2 * density);
        ta.recycle();
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void addHeader(int num) {
        headerList.add(num);
    }

    public void addBody(int num) {
        bodyList.add(num);
    }

    public void addFooter(int num) {
        footerList.add(num);
    }

    public boolean isStart() {
        return isStart;
    }

    public void start() {
        if (isStart) return;
        isStart = true;
        postDelayed(step, duration);
    }

    public void stop() {
        isStart = false;
        removeCallbacks(step);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<Integer> lines = new ArrayList<>(headerList);
        lines.addAll(bodyList);
        lines.addAll(footerList);
        float total = lines.size() * lineWidth + Math.max(0, lines.size() - 1) * lineSpace;
        float x = (getWidth() - total) / 2F + lineWidth / 2F;
        float centerY = getHeight() / 2F;
        paint.setStrokeWidth(lineWidth);
        for (int percent : lines) {
            float half = getHeight() * percent / 200F;
            canvas.drawLine(x, centerY - half, x, centerY + half, paint);
            x += lineWidth + lineSpace;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isStart) postDelayed(step, duration);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(step);
    }
}
