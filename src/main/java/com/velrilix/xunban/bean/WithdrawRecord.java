/*
 * Holds one ticker entry's display name and amount; the amount stays the string that was received
 * and is never parsed.
 */
package com.velrilix.xunban.bean;

/**
 * One entry of the recent withdrawals ticker: who withdrew and the amount in yuan.
 */
public class WithdrawRecord {
    private String nickName;
    private String amt;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }
}
