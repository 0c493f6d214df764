package com.velrilix.xunban.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleYTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            view.setScaleY(0.9f);
        } else if (position <= 1) {
            // Pages within one step of centre shrink linearly but never below 0.9; for example
            // position 0.05 gives 0.95 and position 0.5 gives 0.9.
            view.setScaleY(Math.max(0.9f, 1 - Math.abs(position)));
        } else {
            view.setScaleY(0.9f);
        }
    }
}
