/*
 * Horizontal scrolling strip of tab views kept in step with a ViewPager whose adapter is a
 * TabFragmentAdapter. bindViewPager fills an inner LinearLayout with each TabInfo's holder view,
 * tagged with its position, and records the interceptors. The container's hierarchy listener gives
 * each added child a click listener. Clicks and page changes both go through setSelected, which
 * checks the interceptor, marks the views, moves the pager, notifies the holders and scrolls the
 * chosen tab toward the centre.
 */
package com.velrilix.xunban.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabPagerLayout extends HorizontalScrollView implements ViewGroup.OnHierarchyChangeListener, View.OnClickListener {
    private LinearLayout container;
    /**
     * -1 until the first selection, so no holder is unselected the first time.
     */
    private int selectedIndex = -1;
    private ViewPager viewPager;
    private List<TabInterceptor> holders = new ArrayList<>();


    public TabPagerLayout(Context context) {
        super(context);
        initLayout();
    }

    public TabPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        setScrollBarSize(0);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport lets the container stretch to full width when the tabs are narrower than
        // the view.
        setFillViewport(true);
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // This is the container's listener, not this view's, so the no-op override of
        // setOnHierarchyChangeListener below does not affect it.
        container.setOnHierarchyChangeListener(this);
        super.addView(container, layoutParams);
    }

    /**
     * 选中状态改变 两个作用：
     * 1.改变viewpager的状态
     * 2.改变tab的状态
     */
    private void setSelected(int selectPosition) {
        if (this.selectedIndex == selectPosition || selectPosition < 0) {
            return;
        }
        View selectedView = null;
        int childCount = container.getChildCount();
        boolean needIgnoreClick = false;
        // Only the interceptor of the chosen position is asked, and only if that position exists
        // both as a child and in holders. A true result returns with nothing changed.
        for (int i = 0; i < childCount; i++) {
            if (i == selectPosition && i < holders.size()) {
                needIgnoreClick = holders.get(i).intercept();
                break;
            }
        }
        if (needIgnoreClick) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            child.setSelected(i == selectPosition);
            if (i == selectPosition) {
                selectedView = child;
            }
        }
        //1.设置viewPager选中
        viewPager.setCurrentItem(selectPosition);
        //2.更新view的状态
        if (!(viewPager.getAdapter() instanceof TabFragmentAdapter)) {
            return;
        }
        TabFragmentAdapter adapter = (TabFragmentAdapter) viewPager.getAdapter();
        if (this.selectedIndex >= 0) {
            adapter.getTabInfo(this.selectedIndex).getHolder().onUnselected();
        }
        adapter.getTabInfo(selectPosition).getHolder().onSelected();
        this.selectedIndex = selectPosition;
        final View processSelectedView = selectedView;
        // Posted so it runs after the pending layout, when tab positions and widths are known.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
                if (processSelectedView != null) {
                    // 将选中的tab滚动到居中位置
                    int scrollX = processSelectedView.getLeft() + processSelectedView.getWidth() / 2 - getWidth() / 2;
                    smoothScrollTo(scrollX, 0);
                }
            }
        });
    }

    public final void bindViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelected(position);
            }
        });
        // Rebinding clears the old tab views. The adapter must already be set on the pager, or no
        // tabs are added.
        container.removeAllViews();
        //bind tab
        if (!(viewPager.getAdapter() instanceof TabFragmentAdapter)) {
            return;
        }
        TabFragmentAdapter adapter = (TabFragmentAdapter) viewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            TabInfo tabInfo = adapter.getTabInfo(i);
            TabHolder holder = tabInfo.getHolder();
            if (holder != null) {
                holders.add(i, tabInfo.getInterceptor());
                // The tag is the position that onClick and IconTab read back.
                holder.view.setTag(i);
                addView(holder.view);
                holder.bindTitle(tabInfo.getTitle());
            }
        }
        // Brings the strip to the pager's current page, such as the index chosen by addTabs.
        setSelected(this.viewPager.getCurrentItem());
    }

    @Override
    public void addView(View child) {
        container.addView(child);
    }

    public ViewGroup getViewGroup() {
        return container;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child.getId() == View.NO_ID) {
            child.setId(View.generateViewId());
        }
        child.setOnClickListener(this);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {

    }

    @Override
    public void onClick(View v) {
        // Relies on the Integer position tag set in bindViewPager.
        int position = (int) v.getTag();
        setSelected(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        //do nothing
    }

    public final void setGravity(int gravity) {
        container.setGravity(gravity);
    }

}
