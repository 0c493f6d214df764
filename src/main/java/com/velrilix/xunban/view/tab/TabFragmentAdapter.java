/*
 * Pager adapter that creates one fragment per TabInfo on demand, caches it by position and never
 * destroys it. addTabs appends tab infos, installs this adapter on the ViewPager with a page
 * listener, then selects the requested index. onPageChanged calls setSelected on BaseFragment
 * pages, so only the current page is marked. TabPagerLayout reads titles and holders through
 * getTabInfo.
 */
package com.velrilix.xunban.view.tab;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrilix.xunban.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <pre>自定义TabFragmentAdapter</pre>
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The pager this adapter installs itself on; onPageChanged moves it with setCurrentItem.
     */
    private ViewPager viewPager;
    /**
     * 防止fragment的重建
     */
    private SparseArray<Fragment> fragmentCache = new SparseArray<>();
    /**
     * tab的绑定信息
     */
    private List<TabInfo> tabInfos = new ArrayList<>();
    /**
     * 当前选中的position
     */
    private int currentPosition = -1;

    public TabFragmentAdapter(FragmentManager fm, ViewPager viewPager) {
        super(fm);
        this.viewPager = viewPager;
    }

    /**
     * 可自定义tabHolder，这里读取一些必要的信息
     */
    public Fragment getFragment(int position) {
        // Goes through getItem, so it returns the cached instance or creates one.
        return getItem(position);
    }

    /**
     * 可自定义tabHolder，这里读取一些必要的信息
     */
    public TabInfo getTabInfo(int position) {
        return tabInfos.get(position);
    }

    /**
     * 添加tab信息，绑定viewPager并选中index
     */
    public void addTabs(int index, List<TabInfo> tabInfos) {
        // A null list adds nothing, but the pager is still rebound and the index selected.
        if (tabInfos != null) {
            this.tabInfos.addAll(tabInfos);
        }
        bindPager();
        onPageChanged(index);
    }

    /**
     * 在viewpager的adapter中添加tab
     */
    public void addTabInfos(TabInfo... tabInfos) {
        // The 0 is the index to select, not an insert position; tabs are always appended.
        insertTabs(0, tabInfos);
    }

    /**
     * 上界API。添加所有的tab
     */
    public void insertTabs(int index, TabInfo... tabInfos) {
        if (tabInfos != null) {
            addTabs(index, Arrays.asList(tabInfos));
        }
    }

    private void bindPager() {
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });
    }

    private void onPageChanged(int position) {
        if (position == this.currentPosition) {
            return;
        }
        Fragment nextFragment = getFragment(position);
        int oldPosition = this.currentPosition;
        // -1 means nothing was selected yet, as on the first addTabs call, so no page is
        // deselected.
        if (oldPosition >= 0) {
            Fragment oldFragment = getFragment(oldPosition);
            if (oldFragment instanceof BaseFragment) {
                ((BaseFragment) oldFragment).setSelected(false);
            }
        }
        if (nextFragment instanceof BaseFragment) {
            ((BaseFragment) nextFragment).setSelected(true);

        }
        // currentPosition is updated before setCurrentItem, so the onPageSelected callback it may
        // trigger hits the early return.
        this.currentPosition = position;

        //update viewPager
        viewPager.setCurrentItem(position);
    }

    @Override
    public int getCount() {
        return this.tabInfos.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Fragments are created by reflection from the tab's class, which needs an accessible
        // no-argument constructor. Arguments are attached before the fragment is cached.
        Fragment fragment = fragmentCache.get(position);
        if (fragment == null) {
            try {
                TabInfo tabInfo = this.tabInfos.get(position);
                fragment = tabInfo.getFragmentClass().newInstance();
                if (tabInfo.getArguments() != null) {
                    fragment.setArguments(tabInfo.getArguments());
                }
                fragmentCache.put(position, fragment);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
            // Reached when newInstance threw one of the caught exceptions. The stack trace is
            // printed and a RuntimeException naming the class is thrown instead.
            if (fragment == null) {
                throw new RuntimeException(this.tabInfos.get(position).getFragmentClass() + " newInstance failed!");
            }
        }
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabInfos.get(position).getTitle();
    }

    /**
     * Not calling super leaves fragments attached, in line with the cache that keeps one instance
     * per position.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // 不销毁fragment
    }
}
