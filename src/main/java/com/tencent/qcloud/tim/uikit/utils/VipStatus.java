/*
 * Plain bean for one user's city, numeric user id, remark name and vip value. Setters store values
 * without checks, so strings stay null and numbers stay 0 until set.
 */
package com.tencent.qcloud.tim.uikit.utils;

public class VipStatus {
    private String city;
    private int userId;
    private String remarkName;
    private int vip;

    public String getCity() {
        return city;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public int getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
