/*
 * Keeps a window of dots from firstVisible over pageCount pages. setCurrentSelected clamps the
 * page and slides the window only as far as needed. onMeasure sizes the view for the visible dots,
 * and onDraw paints them centred. Call setPageCount or initIndicator before selecting a page,
 * because with no pages every selection is ignored.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Dot indicator for many pages: at most maxVisible dots are drawn and the window of dots slides
 * so the selected page's dot stays in view.
 */
public class InfiniteCirclePageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius and gap are fixed at 3 dp and 6 dp when the view is built.
     */
    private final float radius;
    private final float gap;
    private int pageCount;
    private int maxVisible;
    private int selected;
    private int firstVisible;

    public InfiniteCirclePageIndicator(Context context) {
        this(context, null);
    }

    public InfiniteCirclePageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    public void initIndicator(int pageCount, int maxVisible, int selected) {
        setPageCount(pageCount, maxVisible, selected);
    }

    public void setPageCount(int pageCount, int maxVisible, int selected) {
        // A negative page count becomes 0 and maxVisible is at least 1, so visibleCount is never
        // negative.
        this.pageCount = Math.max(0, pageCount);
        this.maxVisible = Math.max(1, maxVisible);
        // The window restarts at the first page. requestLayout runs because the dot count, and
        // with it the width, may change.
        firstVisible = 0;
        requestLayout();
        setCurrentSelected(selected);
    }

    public void setCurrentSelected(int position) {
        // With no pages the call is ignored, and selected keeps its old value.
        if (pageCount == 0) return;
        selected = Math.max(0, Math.min(position, pageCount - 1));
        int visible = visibleCount();
        // Take 10 pages with 5 visible and the window at 0. Selecting 7 moves firstVisible to 7 -
        // 5 + 1 = 3, showing dots 3 to 7. Selecting 2 then moves it back to 2, and selecting 4
        // after that leaves it alone.
        if (selected < firstVisible) {
            firstVisible = selected;
        } else if (selected >= firstVisible + visible) {
            firstVisible = selected - visible + 1;
        }
        invalidate();
    }

    private int visibleCount() {
        return Math.min(pageCount, maxVisible);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = visibleCount();
        // Width is n dots plus n - 1 gaps. At density 2 with 5 dots that is 5 x 12 + 4 x 12 = 108
        // px, plus padding, resolved against the parent's spec.
        int w = (int) (n * 2 * radius + Math.max(0, n - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = visibleCount();
        float total = n * 2 * radius + Math.max(0, n - 1) * gap;
        // Starts at the centre of the first dot, so the row is centred in the actual width, which
        // can differ from the measured one.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < n; i++) {
            int page = firstVisible + i;
            // Edge dots are drawn smaller when more pages lie beyond them.
            boolean more = (i == 0 && firstVisible > 0) || (i == n - 1 && page < pageCount - 1);
            // The selected dot is opaque white; the others are half-transparent white.
            paint.setColor(page == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x, y, more ? radius * 0.6f : radius, paint);
            x += 2 * radius + gap;
        }
    }
}
