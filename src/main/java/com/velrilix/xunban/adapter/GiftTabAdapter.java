/*
 * Pages a fixed list of fragments with a matching list of tab titles.
 */
package com.velrilix.xunban.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velrilix.xunban.base.BaseFragment;

import java.util.List;

//用于礼物列表和分页的适配器
public class GiftTabAdapter extends FragmentPagerAdapter {

    /**
     * Both lists are kept by reference and read by the same index. The page count comes from
     * fragments alone, so titles needs at least as many entries or getPageTitle throws
     * IndexOutOfBoundsException.
     */
    private List<BaseFragment> fragments;
    private List<String> titles;

    public GiftTabAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
