/*
 * Pairs an int icon with a menu name; both are public and both are set by the constructor.
 */
package com.velrilix.xunban.bean;

public class CharmMenu {

    public int icon;
    public String menuName;

    public CharmMenu (int icon, String menuName){

        this.icon = icon;
        this.menuName = menuName;

    }
}
