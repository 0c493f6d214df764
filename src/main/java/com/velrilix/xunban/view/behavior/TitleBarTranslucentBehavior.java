/*
 * Watches a sibling NestedScrollView in a CoordinatorLayout and logs when that view changes and
 * when nested scroll events reach this behavior. Layout and scrolling are left to the default
 * CoordinatorLayout.Behavior handling, so the attached view itself is not moved or restyled here.
 */
package com.velrilix.xunban.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.tencent.qcloud.tim.uikit.utils.LogUtils;

public class TitleBarTranslucentBehavior extends CoordinatorLayout.Behavior<View> {
    public TitleBarTranslucentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The match on NestedScrollView makes the CoordinatorLayout call onDependentViewChanged
        // whenever such a sibling moves or resizes.
        return dependency instanceof NestedScrollView;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        LogUtils.dTag("Behavior", "onDependentViewChanged");
        // The default result is false, which tells the CoordinatorLayout that the child's size and
        // position were not changed.
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        // Hands the scroll to the default behavior first and only logs afterwards.
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        LogUtils.dTag("Behavior", "onNestedScroll");
    }
}
