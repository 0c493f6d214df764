/*
 * ViewPager whose swiping can be switched off at runtime with setCanSlide. While off, it neither
 * intercepts nor consumes touches itself and asks its ancestors not to intercept, so child views
 * still get the events.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CanCtrlSlideViewPager extends ViewPager {
    /**
     * Defaults to true, so the pager behaves as a plain ViewPager until setCanSlide(false).
     */
    boolean canSlide = true;

    public CanCtrlSlideViewPager(@NonNull Context context) {
        super(context);
    }

    public CanCtrlSlideViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!canSlide) {
            // When sliding is off, asks ancestors not to intercept the touch. The pager's own
            // swipe handling is skipped in onInterceptTouchEvent and onTouchEvent.
            requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits when sliding is off, so super is never called and the pager never starts
        // a drag.
        return canSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returns false while disabled, leaving the touch unconsumed by the pager.
        return canSlide && super.onTouchEvent(ev);
    }

    public void setCanSlide(boolean slide) {
        canSlide = slide;
    }
}
