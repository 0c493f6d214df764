/*
 * Wraps one double intimacy value, 0.0 until set, behind a plain getter and setter.
 */
package com.velrilix.xunban.bean;

public class CustomMessage {

    private double intimacy;

    public double getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(double intimacy) {
        this.intimacy = intimacy;
    }


}
