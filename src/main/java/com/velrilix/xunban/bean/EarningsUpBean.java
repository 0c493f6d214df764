/*
 * Holds three description strings, an int earnings proportion and an int isOpen flag, each with a
 * plain getter and setter.
 */
package com.velrilix.xunban.bean;

public class EarningsUpBean {

    private String des0;
    private String des1;
    private String des2;
    /**
     * An int, so a fractional proportion cannot be stored, and no range is enforced on set.
     */
    private int earningsProportion;
    /**
     * An int rather than a boolean despite the name; it is 0 until set.
     */
    private int isOpen;

    public String getDes0() {
        return des0;
    }

    public String getDes1() {
        return des1;
    }

    public String getDes2() {
        return des2;
    }

    public int getEarningsProportion() {
        return earningsProportion;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setDes0(String des0) {
        this.des0 = des0;
    }

    public void setDes1(String des1) {
        this.des1 = des1;
    }

    public void setDes2(String des2) {
        this.des2 = des2;
    }

    public void setEarningsProportion(int earningsProportion) {
        this.earningsProportion = earningsProportion;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }
}
