/*
 * Holds one payout account as three Strings with getters and setters; it is Serializable, so the
 * whole object can be passed or stored as one unit.
 */
package com.velrilix.xunban.bean;

import java.io.Serializable;

public class PayAccountInfoBean implements Serializable {
    private String account;   // 账户
    private String idNumber;  // 身份证号
    private String realName;  // 真实姓名

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
