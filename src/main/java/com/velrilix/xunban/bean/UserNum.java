/*
 * Holds two int counts, manNum and womanNum, each defaulting to 0 and stored and returned without
 * checks.
 */
package com.velrilix.xunban.bean;

public class UserNum {

    private int manNum;
    private int womanNum;

    public int getManNum() {
        return manNum;
    }

    public int getWomanNum() {
        return womanNum;
    }

    public void setManNum(int manNum) {
        this.manNum = manNum;
    }

    public void setWomanNum(int womanNum) {
        this.womanNum = womanNum;
    }
}
