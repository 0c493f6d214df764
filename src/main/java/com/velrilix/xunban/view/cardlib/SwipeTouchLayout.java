/*
 * A FrameLayout that lets its children receive taps until a finger moves far enough, then takes
 * the gesture as a drag. On a down event it records the start point and reports onDown. Once a
 * move travels at least the touch slop from that point, it intercepts, so later moves arrive in
 * onTouchEvent and are passed to onMove, and the lift is reported through onUp. The card layout
 * manager attaches the listener to the front card only.
 */
package com.velrilix.xunban.view.cardlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SwipeTouchLayout extends FrameLayout {
    /**
     * Reset on every down event. Once the slop is crossed it stays true until the next down.
     */
    private boolean dragging;
    private float downX;
    private float downY;
    SwipeTouchListener listener;

    public interface SwipeTouchListener {
        void onDown(MotionEvent motionEvent);

        void onMove(View view, MotionEvent motionEvent);

        void onUp(MotionEvent motionEvent);
    }

    public SwipeTouchLayout(@NonNull Context context) {
        super(context);
    }

    public SwipeTouchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeTouchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        super.onInterceptTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.dragging = false;
                this.downX = event.getX();
                this.downY = event.getY();
                // Returning false on down lets children still claim taps.
                SwipeTouchListener swipeTouchListener = this.listener;
                if (swipeTouchListener != null) {
                    swipeTouchListener.onDown(event);
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // If a drag is already under way, the lift is taken from the children.
                if (this.dragging) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dX = event.getX() - this.downX;
                float dY = event.getY() - this.downY;
                // For example, dX 6 and dY 8 give a distance of 10, which starts a drag when the
                // scaled slop is at most 10.
                double distance = Math.sqrt((double) ((dX * dX) + (dY * dY)));
                if (this.dragging || Math.abs(distance) >= ((double) ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                    this.dragging = true;
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // onUp fires on every lift that reaches this view, dragged or not. The return value
            // reports only whether it was a drag.
            case MotionEvent.ACTION_UP:
                SwipeTouchListener swipeTouchListener = this.listener;
                if (swipeTouchListener != null) {
                    swipeTouchListener.onUp(event);
                }
                if (this.dragging) {
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                SwipeTouchListener swipeTouchListener2 = this.listener;
                if (swipeTouchListener2 != null) {
                    swipeTouchListener2.onMove(this, event);
                }
                return true;
            default:
                // Other actions, including an unclaimed down, go to FrameLayout. Because the
                // layout manager marks the card clickable, that default handling claims the down,
                // so later moves reach this view.
                return super.onTouchEvent(event);
        }
    }

    public void setSwipeTouchListener(SwipeTouchListener listener2) {
        this.listener = listener2;
    }
}
