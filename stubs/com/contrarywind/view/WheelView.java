// Stand-in for WheelView (com.contrarywind:wheelview): com.contrarywind.view.WheelView.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import wheel.adapter.WheelAdapter;
import wheel.gesture.OnItemSelectedListener;
import wheel.gesture.WheelGestureListener;
import wheel.scroll.InertiaScrollTask;
import wheel.scroll.SmoothScrollTask;
import wheel.scroll.WheelHandler;

/**
 * A vertical wheel of items: drag or fling to scroll, tap a row to bring it to the middle; the
 * item that settles between the two divider lines is the selected one.
 */
public class WheelView extends View {

    /** What started a settling scroll. */
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    private final Handler handler = new WheelHandler(this);
    private final GestureDetector gestureDetector;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "WheelView");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> future;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isLoop = true;
    private int itemsVisible = 5;
    private float lineSpacingMultiplier = 1.6F;
    private float itemHeight;
    private volatile float totalScrollY;
    private int initPosition;
    private float previousY;
    private long startTime;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        paintOuter.setColor(0xFFA8A8A8);
        paintCenter.setColor(0xFF2A2A2A);
        paintDivider.setColor(0xFFD5D5D5);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        setTextSize(18F);
    }

    /** Text size in sp. */
    public final void setTextSize(float size) {
        float px = getResources().getDisplayMetrics().scaledDensity * size;
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        measureItemHeight();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        measureItemHeight();
    }

    /** An even count is raised to the next odd one, so one row is in the middle. */
    public void setItemsVisibleCount(int count) {
        itemsVisible = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public final void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public final void setCurrentItem(int currentItem) {
        initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    /** The index of the item nearest to the middle. */
    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) return 0;
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        return isLoop ? (index % count + count) % count : Math.max(0, Math.min(count - 1, index));
    }

    private void measureItemHeight() {
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        itemHeight = Math.max(1F, (fm.descent - fm.ascent) * lineSpacingMultiplier);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) return;
        float center = getHeight() / 2F;
        float top = center - itemHeight / 2, bottom = center + itemHeight / 2;
        canvas.drawLine(0, top, getWidth(), top, paintDivider);
        canvas.drawLine(0, bottom, getWidth(), bottom, paintDivider);
        int scrolledItems = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - scrolledItems * itemHeight;
        int half = itemsVisible / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + scrolledItems + i;
            if (isLoop) index = (index % count + count) % count;
            else if (index < 0 || index >= count) continue;
            float rowCenter = center + i * itemHeight - offset;
            Paint paint = Math.abs(rowCenter - center) < itemHeight / 2 ? paintCenter : paintOuter;
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2F,
                    rowCenter - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();
                cancelFuture();
                previousY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += previousY - event.getRawY();
                previousY = event.getRawY();
                if (!isLoop) {
                    float min = -initPosition * itemHeight;
                    float max = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(min, Math.min(max, totalScrollY));
                }
                break;
            default:
                if (!consumed) {
                    if (System.currentTimeMillis() - startTime > 120) {
                        smoothScroll(ACTION.DAGGLE);
                    } else {
                        // A tap scrolls the tapped row to the middle.
                        float extra = (totalScrollY % itemHeight + itemHeight) % itemHeight;
                        int row = Math.round((event.getY() - getHeight() / 2F + extra) / itemHeight);
                        startSettle((int) (row * itemHeight - extra));
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    /** Scrolls to the nearest row boundary; each step is run by InertiaScrollTask. */
    public void smoothScroll(ACTION action) {
        float extra = (totalScrollY % itemHeight + itemHeight) % itemHeight;
        startSettle((int) (extra > itemHeight / 2F ? itemHeight - extra : -extra));
    }

    private void startSettle(int offset) {
        cancelFuture();
        future = executor.scheduleWithFixedDelay(new InertiaScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    /** A fling with the given vertical speed; each step is run by SmoothScrollTask. */
    public final void scrollBy(float velocityY) {
        cancelFuture();
        future = executor.scheduleWithFixedDelay(new SmoothScrollTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /** Tells the listener, shortly after the wheel settles, which item it settled on. */
    public final void onItemSelected() {
        if (onItemSelectedListener != null) {
            postDelayed(() -> onItemSelectedListener.onItemSelected(getCurrentItem()), 200L);
        }
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public final int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public boolean isLoop() {
        return isLoop;
    }
}
