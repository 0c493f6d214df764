// Stand-in for pager2banner (com.github.zguop:banner): com.to.aboomy.pager2banner.Banner.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A ViewPager2 that pages its adapter's items; with auto play on it turns to the next page every
 * auto-turning interval, wrapping from the last page back to the first.
 */
public class Banner extends RelativeLayout {
    private final ViewPager2 viewPager2;
    private boolean isAutoPlay = true;
    private long autoTurningTime = 3000L;
    private ViewPager2.OnPageChangeCallback outerPageChangeListener;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (!isAutoPlay) return;
            RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
            // With one page or none it only waits, as items may come later.
            if (adapter != null && adapter.getItemCount() > 1) {
                viewPager2.setCurrentItem((viewPager2.getCurrentItem() + 1) % adapter.getItemCount(), true);
            }
            postDelayed(task, autoTurningTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager2 = new ViewPager2(context);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (outerPageChangeListener != null)
                    outerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (outerPageChangeListener != null) outerPageChangeListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (outerPageChangeListener != null) outerPageChangeListener.onPageScrollStateChanged(state);
            }
        });
        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    public Banner setOuterPageChangeListener(ViewPager2.OnPageChangeCallback listener) {
        this.outerPageChangeListener = listener;
        return this;
    }

    public Banner setAutoTurningTime(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        if (isAutoPlay) startTurning();
        return this;
    }

    /** ViewPager2.ORIENTATION_HORIZONTAL or ORIENTATION_VERTICAL. */
    public Banner setOrientation(int orientation) {
        viewPager2.setOrientation(orientation);
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.isAutoPlay = autoPlay;
        if (autoPlay) startTurning();
        else stopTurning();
        return this;
    }

    public int getCurrentPager() {
        return viewPager2.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        viewPager2.setCurrentItem(item, false);
    }

    /**
     * The adapter is set as given, with no looping wrapper, so in this stub a swipe stops at the
     * last page, and auto play returns to page 0 by a smooth scroll back over every page; the
     * library wraps the adapter to loop endlessly.
     */
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        viewPager2.setAdapter(adapter);
        startTurning();
    }

    public void startTurning() {
        stopTurning();
        if (isAutoPlay) {
            postDelayed(task, autoTurningTime);
        }
    }

    public void stopTurning() {
        removeCallbacks(task);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoPlay) startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTurning();
    }
}
