/*
 * Standard tab whose single TextView shows the title with the given drawable above it. It plays
 * the scale animation on selection and releases all GSY videos.
 */
package com.velrilix.xunban.view.tab;

import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.velrilix.xunban.R;

/**
 * <pre>若是不想再写tabHolder，使用此标准的icon tab
 */
public class IconTab extends TabHolder {

    private int iconResId;
    /**
     * Starts false and only affects the tab whose tag is 0.
     */
    private boolean shouldSkipFirstAnimation;

    public IconTab(TabPagerLayout container, @DrawableRes int iconResId) {
        super(LayoutInflater.from(container.getContext()).inflate(R.layout.tab_text_icon_layout, container.getViewGroup(), false));
        this.iconResId = iconResId;
    }

    @Override
    protected void bindTitle(String title) {
        TextView textView = (TextView) view;
        textView.setText(title);
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconResId, 0, 0);
    }

    @Override
    protected void onSelected() {
        super.onSelected();
        // 第一个tab首次选中时不播放动画
        if (view.getTag() instanceof Integer && (int) view.getTag() == 0) {
            if (shouldSkipFirstAnimation) {
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.tab_dot_scale));
            } else {
                shouldSkipFirstAnimation = true;
            }
        } else {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.tab_dot_scale));
        }
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    }
}
