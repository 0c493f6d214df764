/*
 * Shows headlines in a vertical banner that turns by itself, filled from HeadLinesManager's
 * response callbacks. Initial lists are added in bulk and single new messages one at a time. The
 * view registers with the manager when it is built and each time it is attached, and unregisters
 * on detach. Each time the banner settles on a page, the adapter is told which position to
 * highlight.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import cn.jpush.client.android.R;

import com.velrilix.xunban.adapter.HeadAdapter;
import com.velrilix.xunban.bean.home.HeadlinesInfo;
import com.velrilix.xunban.helper.HeadLinesManager;
import com.to.aboomy.pager2banner.Banner;

import java.util.List;

public class HeadView extends FrameLayout implements HeadLinesManager.OnResponseCallback {

    /**
     * Holds the vertical pager; its current page decides the highlighted item.
     */
    private Banner banner;
    /**
     * Holds every headline received so far; both callbacks only add to it.
     */
    private HeadAdapter adapter;

    public HeadView(@NonNull Context context) {
        super(context);
        initView();
    }

    public HeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View root = LayoutInflater.from(getContext()).inflate(com.velrilix.xunban.R.layout.head_layout, this);
        banner = root.findViewById(R.id.banner);
        adapter = new HeadAdapter(getContext());
        banner.setAdapter(adapter);
        // Pages turn every 3000 ms, and with user input disabled the auto-play is the only thing
        // that moves them.
        banner.setAutoPlay(true);
        banner.setAutoTurningTime(3000L);
        banner.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        banner.getViewPager2().setUserInputEnabled(false);
        // Registered at construction, so callbacks can arrive as soon as the view exists; detaching
        // removes it and attaching adds it again.
        HeadLinesManager.get().addResponseCallback(this);
        // Only the scroll-state callback does work; the other two overrides just call through to
        // the base class.
        banner.setOuterPageChangeListener(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // IDLE arrives once a turn has settled, so the highlight follows the page actually
                // on screen rather than one mid-scroll.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    adapter.setHighlightPosition(banner.getCurrentPager());
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again on every attach to match the removal in onDetachedFromWindow.
        HeadLinesManager.get().addResponseCallback(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once unregistered, callbacks stop reaching the adapter while the view is off screen.
        HeadLinesManager.get().removeResponseCallback(this);
    }

    @Override
    public void onCallback(List<HeadlinesInfo> data) {
        // Null or empty lists are ignored, so a failed or empty response leaves the banner's items
        // as they were.
        if (null != data && !data.isEmpty()) {
            adapter.addAll(data);
        }
    }

    @Override
    public void onNewMessage(HeadlinesInfo info) {
        // A null message is dropped; any other one is added to the adapter.
        if (null != info) {
            adapter.addItem(info);
        }
    }
}
