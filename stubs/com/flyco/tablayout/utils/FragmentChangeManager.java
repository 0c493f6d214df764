// Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib): utils.FragmentChangeManager.
package com.flyco.tablayout.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/** Adds the tab fragments to one container and shows only the one of the current tab. */
public class FragmentChangeManager {
    private final FragmentManager fragmentManager;
    private final ArrayList<Fragment> fragments;
    private int currentTab;

    public FragmentChangeManager(FragmentManager fm, int containerViewId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fm;
        this.fragments = fragments;
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            ft.add(containerViewId, fragment).hide(fragment);
        }
        // This stub commits with commitAllowingStateLoss, which does not throw after the
        // activity's state is saved. FlycoTabLayout's FragmentChangeManager commits with commit(),
        // which throws IllegalStateException in that case.
        ft.commitAllowingStateLoss();
        setFragments(0);
    }

    public void setFragments(int index) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) ft.show(fragments.get(i));
            else ft.hide(fragments.get(i));
        }
        ft.commitAllowingStateLoss();
        currentTab = index;
    }

    public int getCurrentTab() {
        return currentTab;
    }
}
