/*
 * Keeps one pixel offset along the scroll axis and rebuilds the bound views from it on every
 * layout and scroll step. A position's page is position / pageSize, and its cell inside that page
 * is filled row by row. A page starts at page × pageExtent, the same arithmetic the snap helper
 * relies on.
 */
package com.velrilix.xunban.pagegridview;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns cells, filled row by row; pages follow each other
 * horizontally (orientation 1) or vertically (orientation 0) and are scrolled as a strip.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    /**
     * Clamped to at least 1, so page size and cell sizes never divide by zero.
     */
    private final int rows;
    private final int columns;
    private final int orientation;
    /**
     * Pixels scrolled from the start of page 0; scrollBy keeps it within 0..maxOffset, and each
     * layout clamps it again.
     */
    private int offset;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public int getPageSize() {
        return rows * columns;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Size of one page along the scroll direction. */
    public int pageExtent() {
        return orientation == HORIZONTAL ? pageWidth() : pageHeight();
    }

    public int getPageCount() {
        // Ceiling division: 10 items in 2×4 pages gives (10 + 7) / 8 = 2 pages, and no items gives
        // 0.
        return (getItemCount() + getPageSize() - 1) / getPageSize();
    }

    /** Scroll offset at which the page holding position starts. */
    public int getOffsetOfPosition(int position) {
        // Rounds down to the page's first cell: with page size 8 and extent 1000, position 10 is
        // on page 1 and maps to 1000.
        return position / getPageSize() * pageExtent();
    }

    public int getOffset() {
        return offset;
    }

    private int maxOffset() {
        // Start of the last page; with no pages the product is negative, and the max keeps it at
        // 0.
        return Math.max(0, (getPageCount() - 1) * pageExtent());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // With nothing to place or no measured size yet, the offset resets so the next real layout
        // starts at page 0.
        if (getItemCount() == 0 || pageWidth() <= 0 || pageHeight() <= 0) {
            offset = 0;
            return;
        }
        // Removed items or a smaller size can shrink the range, so the saved offset is pulled back
        // inside it.
        offset = Math.min(offset, maxOffset());
        // Integer division drops the remainder: width 1000 with 3 columns gives 333-pixel cells
        // and leaves 1 pixel unused at the far edge.
        int cellW = pageWidth() / columns;
        int cellH = pageHeight() / rows;
        // Only the page under the offset and one page on each side are bound: offset 2500, extent
        // 1000 and page size 8 give positions 8 to 31 (pages 1–3), capped at the item count.
        int first = Math.max(0, offset / pageExtent() - 1) * getPageSize();
        int last = Math.min(getItemCount(), (offset / pageExtent() + 2) * getPageSize());
        for (int i = first; i < last; i++) {
            int page = i / getPageSize();
            int index = i % getPageSize();
            int left = getPaddingLeft() + index % columns * cellW;
            int top = getPaddingTop() + index / columns * cellH;
            if (orientation == HORIZONTAL) {
                // Shifting by the page's start minus the offset puts the current page's cells
                // inside the visible area.
                left += page * pageWidth() - offset;
            } else {
                top += page * pageHeight() - offset;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, getWidth() - cellW, getHeight() - cellH);
            layoutDecorated(view, left, top, left + cellW, top + cellH);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(offset + delta, maxOffset()));
        // Returning less than was asked tells RecyclerView an edge was reached; at either end,
        // consumed is 0.
        int consumed = target - offset;
        offset = target;
        onLayoutChildren(recycler, state);
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the start of the position's page, not to its exact cell; the views move on the
        // next layout pass.
        offset = getOffsetOfPosition(position);
        requestLayout();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int diff = getOffsetOfPosition(targetPosition) - offset;
        int sign = Integer.signum(diff);
        return orientation == HORIZONTAL ? new PointF(sign, 0) : new PointF(0, sign);
    }
}
