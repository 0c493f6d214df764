/*
 * Holds a single int status value with a getter and setter.
 */
package com.velrilix.xunban.bean;

public class IMStatus {

    private int IMstatus;

    public int getIMstatus() {
        return IMstatus;
    }

    public void setIMstatus(int status) {
        this.IMstatus = status;
    }

}
