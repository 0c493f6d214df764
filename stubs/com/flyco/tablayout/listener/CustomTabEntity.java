// Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib): CustomTabEntity.
package com.flyco.tablayout.listener;

/** One tab of a CommonTabLayout: its title and icons (0 = no icon). */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
