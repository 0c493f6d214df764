/*
 * Shows a list of items as swipeable banner pages with dot indicators. setPages copies the items
 * and installs an adapter that, when looping with more than one item, offers LOOP_COUNT virtual
 * pages. Every virtual index maps to a real one by position % items.size(), and the page listener
 * translates positions the same way before forwarding them. start posts turnRunnable on the
 * main-thread handler to advance one page every delayedTime ms until pause or detach stops it.
 * mCurrentItem holds the current real index and decides which dot is white.
 */
package com.velrilix.xunban.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a ViewPager of pages made by a BannerPageHolder, with dot indicators, optional endless
 * looping and automatic turning every delayedTime ms while started. Listeners get real positions.
 */
public class MZBannerView<T> extends FrameLayout {
    /** Pages are numbered from the middle of this range when looping. */
    private static final int LOOP_COUNT = 10000;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    /**
     * Bound to the main looper, so turnRunnable changes the ViewPager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These listeners receive real positions, not the ViewPager's virtual ones.
     */
    private final List<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    /**
     * This view's own copy of the shown items; setPages clears and refills it.
     */
    private final List<T> items = new ArrayList<>();
    private HolderCreator<T> holderCreator;
    private BannerPageClickListener pageClickListener;
    /**
     * Decides both the virtual page count and whether start may turn pages.
     */
    private boolean canLoop = true;
    private boolean indicatorVisible = true;
    /**
     * True only between a start that found a looping banner with two or more items and the next
     * pause.
     */
    private boolean running;
    /**
     * Milliseconds between automatic turns; it is read at each post, so a change applies from the
     * next turn.
     */
    private int delayedTime = 3000;
    /**
     * Real index of the selected item, from 0 to items.size() - 1.
     */
    private int mCurrentItem;

    /**
     * Moves one virtual page forward with animation and reposts itself; once running is false or
     * one item is left, it stops reposting.
     */
    private final Runnable turnRunnable = new Runnable() {
        @Override
        public void run() {
            if (running && items.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, delayedTime);
            }
        }
    };

    public MZBannerView(@NonNull Context context) {
        this(context, null);
    }

    public MZBannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicatorLayout, lp);
        // Forwards every event with the virtual position reduced to a real one, so with 3 items
        // page 5001 reaches listeners as 0.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (ViewPager.OnPageChangeListener l : pageChangeListeners) {
                    l.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentItem = realPosition(position);
                // The dots are updated before listeners run, so listeners see the new state.
                updateIndicator();
                for (ViewPager.OnPageChangeListener l : pageChangeListeners) {
                    l.onPageSelected(mCurrentItem);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener l : pageChangeListeners) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** Sets the items and the maker of their pages, and shows the first item. */
    public void setPages(List<T> data, HolderCreator<T> creator) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        holderCreator = creator;
        mCurrentItem = 0;
        // A new adapter makes the ViewPager drop pages bound to the old items.
        viewPager.setAdapter(new BannerAdapter());
        // Jumps without animation to the middle of the virtual range, which is 4998 for 3 items.
        viewPager.setCurrentItem(startPosition(0), false);
        // Built after mCurrentItem is reset, so dot 0 is highlighted.
        buildIndicator();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        // Turning looping back on does not restart the turning; start must be called again.
        if (!canLoop) {
            pause();
        }
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        pageClickListener = listener;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    /** Starts turning the pages; only a looping banner with more than one page turns. */
    public void start() {
        // Removing first keeps a second start from queuing a second turn chain that would double
        // the pace.
        handler.removeCallbacks(turnRunnable);
        running = canLoop && items.size() > 1;
        if (running) {
            handler.postDelayed(turnRunnable, delayedTime);
        }
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(turnRunnable);
    }

    public void setCurrentItem(int position) {
        // Out-of-range positions are ignored.
        if (position < 0 || position >= items.size()) return;
        int current = viewPager.getCurrentItem();
        // Keeps the current lap and replaces only the real part: with 3 items at 5000 (real 2),
        // position 0 gives 5000 - 2 + 0 = 4998.
        viewPager.setCurrentItem(current - realPosition(current) + position, false);
    }

    public int getmCurrentItem() {
        return mCurrentItem;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops pending turns while detached; running is left unchanged, so turning resumes only
        // after another start.
        handler.removeCallbacks(turnRunnable);
        super.onDetachedFromWindow();
    }

    private int realPosition(int position) {
        // An empty list maps every position to 0, which avoids a division by zero.
        return items.isEmpty() ? 0 : position % items.size();
    }

    private int startPosition(int position) {
        // Without looping, virtual and real positions are the same.
        if (!canLoop || items.size() <= 1) return position;
        int middle = LOOP_COUNT / 2;
        // Rounds the middle down to a multiple of the item count so the start maps to real 0: 5000
        // - 5000 % 3 = 4998, and 4998 % 3 = 0, leaving about 5000 pages on each side.
        return middle - middle % items.size() + position;
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        // The size check means a banner of zero or one item shows no dots.
        for (int i = 0; i < items.size() && items.size() > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            indicatorLayout.addView(dot, lp);
        }
        indicatorLayout.setVisibility(indicatorVisible ? VISIBLE : GONE);
        updateIndicator();
    }

    private void updateIndicator() {
        // Each dot gets a fresh oval: white for mCurrentItem, half-transparent white for the rest.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == mCurrentItem ? Color.WHITE : 0x80FFFFFF);
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int dp) {
        // Converts dp to pixels, rounded to the nearest pixel: at density 2.75, 6 dp is 16.5,
        // which becomes 17 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Looping with two or more items gives LOOP_COUNT virtual pages; otherwise there is
            // one page per item.
            return canLoop && items.size() > 1 ? LOOP_COUNT : items.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Pages are never reused: each instantiated page gets its own holder and view.
            BannerPageHolder<T> holder = holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            // The real index is captured by the click listener, so clicks report 0 to items.size()
            // - 1.
            int real = realPosition(position);
            holder.bindData(container.getContext(), real, items.get(real));
            view.setOnClickListener(v -> {
                if (pageClickListener != null) {
                    pageClickListener.onPageClick(v, real);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /** Makes a new page holder for each page. */
    public interface HolderCreator<T> {
        BannerPageHolder<T> createViewHolder();
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
