/*
 * Pages RoundedImageView avatars in a ViewPager, about three to a screen because each page reports
 * 0.33 of the width. The views serve as their own page keys: instantiateItem adds a view and
 * returns it, isViewFromObject compares by identity, and destroyItem removes the view at that
 * position.
 */
package com.velrilix.xunban.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeAvaterAdapter extends PagerAdapter {
    private List<RoundedImageView> avatars = new ArrayList<>();



    @Override
    public int getCount() {
        return avatars.size();
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        return view==object;
    }

    @Override
    public float getPageWidth(int position) {
        return 0.33f;
    }
    /**
     * Keeps the base result, POSITION_UNCHANGED, so notifyDataSetChanged never recreates existing
     * pages.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        ((ViewPager) container).addView(avatars.get(position));
        return avatars.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView(avatars.get(position));
    }
}
