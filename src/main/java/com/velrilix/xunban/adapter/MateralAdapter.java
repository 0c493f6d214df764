/*
 * Feeds a ViewPager2 the fragments passed to the constructor. The item count is the list size, and
 * createFragment returns the stored instance at that position rather than building a new one.
 */
package com.velrilix.xunban.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.velrilix.xunban.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MateralAdapter extends FragmentStateAdapter {
    private List<BaseFragment> fragments = new ArrayList<>();
    protected MateralAdapter(Fragment fragment, List<BaseFragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }


}
