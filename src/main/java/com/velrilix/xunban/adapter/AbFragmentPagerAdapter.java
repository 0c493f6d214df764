/*
 * Serves fragments to a pager from a list handed in by the caller. The list is kept by reference,
 * not copied, so changing it and then notifying the adapter changes the pages.
 */
package com.velrilix.xunban.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public  class AbFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        if(position < fragments.size()){
            return fragments.get(position);
        }
        //防止数组溢出先返回fragment[0]
        return fragments.get(0);
    }

    /**
     * Each page's id is its fragment's hashCode. A different fragment at the same position
     * therefore gets a new id and a new cached instance.
     */
    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //得到缓存的fragment
        return super.instantiateItem(container,position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    protected AbFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
}
