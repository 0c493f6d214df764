/*
 * Holds charmValue and coin as doubles, plus an id and an isUpdateFee int flag, all stored and
 * returned unchanged.
 */
package com.velrilix.xunban.bean;

public class UserCoin {

    private double charmValue;
    /**
     * A double, so sums of fractional amounts carry binary rounding, e.g. 0.1 + 0.2 yields
     * 0.30000000000000004.
     */
    private double coin;
    private int id;
    private int isUpdateFee;

    public double getCharmValue() {
        return charmValue;
    }


    public double getCoin() {
        return coin;
    }


    public int getId() {
        return id;
    }


    public int getIsUpdateFee() {
        return isUpdateFee;
    }


    public void setCharmValue(double charmValue) {
        this.charmValue = charmValue;
    }


    public void setCoin(double coin) {
        this.coin = coin;
    }


    public void setId(int id) {
        this.id = id;
    }


    public void setIsUpdateFee(int isUpdateFee) {
        this.isUpdateFee = isUpdateFee;
    }
}
