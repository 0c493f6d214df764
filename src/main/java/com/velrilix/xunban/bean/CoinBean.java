/*
 * Holds eleven values (nine ints, a string description and a double original price), each in a
 * private field with a plain getter and setter. No value is computed from another, so any totals
 * or comparisons are left to callers.
 */
package com.velrilix.xunban.bean;

public class CoinBean {
    private int flag;
    /**
     * An int, not a boolean, despite the is prefix; it is 0 until set.
     */
    private int isFirst;
    private int t_coin;
    /**
     * Kept apart from t_coin, and no total is computed here, so a caller wanting both must add
     * them; for example, 100 plus 20 gives 120.
     */
    private int t_coin_add;
    private String t_des;
    private int t_id;
    private int t_limited_times;
    /**
     * The original price is a double while t_price is an int, so comparing them mixes types; an
     * int price of 6 widens to 6.0 in such a comparison.
     */
    private double t_original_price;
    private int t_price;
    private int t_status;
    private int t_times;

    public int getFlag() {
        return flag;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public int getT_coin() {
        return t_coin;
    }

    public int getT_coin_add() {
        return t_coin_add;
    }

    public String getT_des() {
        return t_des;
    }

    public int getT_id() {
        return t_id;
    }

    public int getT_limited_times() {
        return t_limited_times;
    }

    public double getT_original_price() {
        return t_original_price;
    }

    public int getT_price() {
        return t_price;
    }

    public int getT_status() {
        return t_status;
    }

    public int getT_times() {
        return t_times;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public void setT_coin(int t_coin) {
        this.t_coin = t_coin;
    }

    public void setT_coin_add(int t_coin_add) {
        this.t_coin_add = t_coin_add;
    }

    public void setT_des(String t_des) {
        this.t_des = t_des;
    }

    public void setT_id(int t_id) {
        this.t_id = t_id;
    }

    public void setT_limited_times(int t_limited_times) {
        this.t_limited_times = t_limited_times;
    }

    public void setT_original_price(double t_original_price) {
        this.t_original_price = t_original_price;
    }

    public void setT_price(int t_price) {
        this.t_price = t_price;
    }

    public void setT_status(int t_status) {
        this.t_status = t_status;
    }

    public void setT_times(int t_times) {
        this.t_times = t_times;
    }
}
