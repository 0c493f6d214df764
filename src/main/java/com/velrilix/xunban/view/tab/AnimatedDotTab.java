/*
 * Tab built from the dot layout. bindTitle sets the name and hides the dot. Each selection replays
 * the scale animation on the whole tab and releases videos through GSYVideoManager. setDotVisible
 * lets callers show the dot later.
 */
package com.velrilix.xunban.view.tab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.velrilix.xunban.R;

/**
 * <pre>Tab，动态的点</pre>
 */
public class AnimatedDotTab extends TabHolder {

    public AnimatedDotTab(TabPagerLayout container) {
        super(LayoutInflater.from(container.getContext()).inflate(R.layout.tab_animated_dot_layout, container.getViewGroup(), false));
    }

    @Override
    protected void bindTitle(String title) {
        TextView titleView = view.findViewById(R.id.tab_name);
        titleView.setText(title);
        setDotVisible(false);
    }

    @Override
    protected void onSelected() {
        super.onSelected();
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.tab_dot_scale));

        // Releases the players tracked by GSYVideoManager every time this tab becomes selected.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    }

    public final void setDotVisible(boolean visible) {
        View dotView = view.findViewById(R.id.tab_dot_view);
        dotView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
