/*
 * Holds two int flags behind accessors named like boolean ones; both default to 0, and isBlack and
 * isEnableYoungsters return the raw int, not a boolean.
 */
package com.velrilix.xunban.bean;

public class BlackAndTeenagerListBean
{
    /**
     * Package-private, so classes in this package can also reach it without the setter.
     */
    int isBlack;
    int isEnableYoungsters;
    public int isBlack() {
        return isBlack;
    }
    public int isEnableYoungsters() {
        return isEnableYoungsters;
    }
    public void setBlack(int isBlack) {
        this.isBlack = isBlack;
    }
    public void setEnableYoungsters(int isEnableYoungsters) {
        this.isEnableYoungsters = isEnableYoungsters;
    }

}
