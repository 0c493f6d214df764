/*
 * Holds two int channel values, wx and zfb, with plain accessors; both start at 0 until set, and
 * this class gives the numbers no meaning.
 */
package com.velrilix.xunban.bean;

public class PaymentChannel {

    private int wxChargeChannel;
    private int zfbChargeChannel;

    public int getWxChargeChannel() {
        return wxChargeChannel;
    }

    public int getZfbChargeChannel() {
        return zfbChargeChannel;
    }

    public void setWxChargeChannel(int wxChargeChannel) {
        this.wxChargeChannel = wxChargeChannel;
    }

    public void setZfbChargeChannel(int zfbChargeChannel) {
        this.zfbChargeChannel = zfbChargeChannel;
    }
}
