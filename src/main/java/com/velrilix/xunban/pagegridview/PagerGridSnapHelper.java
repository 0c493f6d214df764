/*
 * Works from the layout manager's pixel offset and page arithmetic rather than from view bounds.
 * The snap view is the first cell of the rounded-nearest page. A fling targets the floor page or
 * the next one. The snap distance is that page's start minus the offset. Other layout managers get
 * no snap.
 */
package com.velrilix.xunban.pagegridview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps a PagerGridLayoutManager to whole pages; a fling turns at most one page.
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
            int distance = manager.getOffsetOfPosition(manager.getPosition(targetView)) - manager.getOffset();
            // Index 0 holds the x distance and index 1 the y distance; the other axis stays 0, and
            // a negative distance scrolls back.
            out[manager.canScrollHorizontally() ? 0 : 1] = distance;
        }
        return out;
    }

    /** The first item of the page nearest to the current scroll offset. */
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager) || layoutManager.getChildCount() == 0) return null;
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int page = nearestPage(manager);
        // Rounding yields the current page or the next one, both inside the window that
        // onLayoutChildren binds, so this view is normally attached.
        return manager.findViewByPosition(page * manager.getPageSize());
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) return RecyclerView.NO_POSITION;
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        int extent = manager.pageExtent();
        if (extent <= 0) return RecyclerView.NO_POSITION;
        // Floor page: offset 1300 with extent 1000 gives page 1; a forward fling targets page 2,
        // and any other velocity returns to page 1's start at 1000.
        int page = manager.getOffset() / extent;
        if (velocity > 0) page++;
        page = Math.max(0, Math.min(page, manager.getPageCount() - 1));
        return page * manager.getPageSize();
    }

    private int nearestPage(PagerGridLayoutManager manager) {
        int extent = manager.pageExtent();
        if (extent <= 0) return 0;
        // Rounds to the closer page start, so offset 1600 with extent 1000 gives page 2, then caps
        // the result at the last page.
        return Math.min(Math.round(manager.getOffset() / (float) extent), Math.max(0, manager.getPageCount() - 1));
    }
}
