/*
 * Holds three invite values: a boolean invite flag, an int count and a boolean open-limit flag,
 * each with a plain getter and setter. They start as false, 0 and false.
 */
package com.velrilix.xunban.bean;

public class InvitaGift{

    private boolean invite;
    private int nums;
    private boolean openLimit;

    public int getNums() {
        return nums;
    }

    public boolean isInvite() {
        return invite;
    }

    public boolean isOpenLimit() {
        return openLimit;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public void setOpenLimit(boolean openLimit) {
        this.openLimit = openLimit;
    }
}
