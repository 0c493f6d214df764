/*
 * Extends MessageBean with three more values (an int identification, a long isOnline and a double
 * sweetValue), each behind a plain getter and setter.
 */
package com.velrilix.xunban.bean;

import com.velrilix.xunban.bean.msg.MessageBean;

public class ChumBean extends MessageBean {

    private int identification;
    /**
     * Despite the is prefix this is a long, not a boolean, and it starts at 0.
     */
    private long isOnline;
    private double sweetValue;

    public int getIdentification() {
        return identification;
    }

    public long getIsOnline() {
        return isOnline;
    }

    public double getSweetValue() {
        return sweetValue;
    }

    public void setIdentification(int identification) {
        this.identification = identification;
    }

    public void setIsOnline(long isOnline) {
        this.isOnline = isOnline;
    }

    public void setSweetValue(double sweetValue) {
        this.sweetValue = sweetValue;
    }
}
