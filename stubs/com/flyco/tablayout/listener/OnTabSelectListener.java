// Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib): OnTabSelectListener.
package com.flyco.tablayout.listener;

/** Told when a tab is clicked: onTabSelect for a new tab, onTabReselect for the current one. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
