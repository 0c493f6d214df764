/*
 * Holds three customer-service contact strings, wx, qq and phone, filled from the contact way
 * config.
 */
package com.velrilix.xunban.bean;

/**
 * Customer service contact ways (config/contactWay).
 */
public class ContactWay {
    private String wx;
    private String qq;
    private String phone;

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
