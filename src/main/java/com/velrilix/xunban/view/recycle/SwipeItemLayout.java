/*
 * FrameLayout first places every child at the left edge, then onLayout moves child 1 and later
 * just past the right edge, so they only appear as scrollX rises. Sliding is done purely with
 * scrollTo, clamped between 0 and the menu width. The nested OnSwipeItemTouchListener, added to
 * the RecyclerView, calls slideTo, open and close from touch.
 */
package com.velrilix.xunban.view.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List row that slides left to reveal its menu: the first child is the row content, the other
 * children are the menu buttons laid out to its right.
 */
public class SwipeItemLayout extends FrameLayout {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example: a 360px row with menus 80 and 100 wide places them at 360–440 and 440–540, and
        // getMenuWidth gives 180.
        int x = right - left;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.layout(x, 0, x + menu.getMeasuredWidth(), menu.getMeasuredHeight());
            x += menu.getMeasuredWidth();
        }
    }

    /** Total width of the menu buttons, the farthest the row can slide. */
    public int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    public boolean isOpen() {
        // Any partial slide counts as open.
        return getScrollX() > 0;
    }

    public void open() {
        scrollTo(getMenuWidth(), 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    void slideTo(int x) {
        // Clamps to [0, menu width]: with a 180px menu, 250 becomes 180 and -20 becomes 0.
        scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
    }

    /**
     * Drives the SwipeItemLayout rows of a RecyclerView: a horizontal drag slides the row under the
     * finger, releasing opens it past half the menu width, and touching another row closes the
     * open one.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        /**
         * touched is the row under the current gesture, and opened is the row left open after the
         * last release, so at most one row stays open.
         */
        private SwipeItemLayout touched;
        private SwipeItemLayout opened;
        private float downX;
        private float downY;
        private int startScroll;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    // Returning true claims the whole gesture, so the tap that closes another open
                    // row does not reach the row under the finger.
                    if (opened != null && opened != touched) {
                        opened.close();
                        opened = null;
                        return true;
                    }
                    // The drag adds to where the row already is, so an open row can be dragged
                    // shut.
                    startScroll = touched == null ? 0 : touched.getScrollX();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    // A drag starts only on a row, once horizontal travel passes the touch slop
                    // and exceeds vertical travel, leaving vertical list scrolling alone.
                    if (touched != null && !dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        dragging = true;
                        // Stops the RecyclerView's parent from taking over the horizontal drag.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (touched == null) return;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left raises scrollX: startScroll 0, down at 300 and now at
                    // 220 gives slideTo(80).
                    touched.slideTo(startScroll + (int) (downX - e.getX()));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // With a 180px menu the threshold is 90, so releasing at 80 closes the row and
                    // releasing at 100 opens it fully.
                    if (touched.getScrollX() > touched.getMenuWidth() / 2) {
                        touched.open();
                        opened = touched;
                    } else {
                        touched.close();
                        opened = null;
                    }
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
