/*
 * Fades a Toolbar from transparent to opaque white as a sibling MZBannerView moves down, and
 * switches its back icon and title from white to black once the banner passes 30% of a scroll
 * range. The range and the two inner views are filled in lazily on the first dependency change and
 * reused after that.
 */
package com.velrilix.xunban.view.behavior;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.velrilix.xunban.banner.MZBannerView;
import com.tencent.qcloud.tim.uikit.R;

public class TranslucentBehavior3 extends CoordinatorLayout.Behavior<Toolbar> {
    private ImageView backView;
    /**
     * Zero means not yet measured. It is set once to three times the toolbar's bottom edge.
     */
    private int scrollRange = 0;
    private TextView titleView;

    public TranslucentBehavior3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, Toolbar child, View dependency) {
        return dependency instanceof MZBannerView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, Toolbar child, View dependency) {
        float ratio;
        // Before the toolbar is laid out its bottom is 0, so the range stays 0 and is computed
        // again on the next call.
        if (this.scrollRange == 0) {
            this.scrollRange = child.getBottom() * 3;
        }
        if (this.titleView == null) {
            // The title and back views come from the toolbar's own children and are looked up only
            // once.
            this.titleView = (TextView) child.findViewById(R.id.title);
        }
        if (this.backView == null) {
            this.backView = (ImageView) child.findViewById(R.id.back);
        }
        // For example, a toolbar bottom of 150 gives a range of 450. A banner at Y 180 then gives
        // 0.4, which selects the dark icon and an alpha of (int)(0.4*255) = 102.
        float ratio2 = dependency.getY() / ((float) this.scrollRange);
        if (ratio2 > 0.3) {
            this.backView.setImageResource(R.drawable.iv_back_black);
            // MEASURED_STATE_MASK is 0xFF000000, opaque black; the -1 below is 0xFFFFFFFF, opaque
            // white.
            this.titleView.setTextColor(ViewCompat.MEASURED_STATE_MASK);
        } else {
            this.backView.setImageResource(R.drawable.iv_back_white);
            this.titleView.setTextColor(-1);
        }
        // Only the upper end is clamped, so the alpha never exceeds 255 however far the banner
        // moves.
        if (ratio2 >= 1.0f) {
            ratio = 1.0f;
        } else {
            ratio = ratio2;
        }
        child.setBackgroundColor(Color.argb((int) (ratio * 255.0f), 255, 255, 255));
        // Returning true tells the CoordinatorLayout the child's appearance was changed.
        return true;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    }
}
