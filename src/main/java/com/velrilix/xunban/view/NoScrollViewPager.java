/*
 * ViewPager whose touch handling is turned off: it neither intercepts nor consumes touches, so
 * swipes never change the page. setCurrentItem and scrollTo pass through unchanged, so pages
 * change only from code.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可以禁止滑动的 ViewPager。
 */

public class NoScrollViewPager extends ViewPager {
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 始终控制不拦截
        return false;
    }

    /**
     * Returning false leaves touches unconsumed, so they go back to the parent instead of dragging
     * pages.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 不处理触摸事件
        return false;
    }
}
