/*
 * Plain bean for one recharge option, with an id, a status, a first-time flag, a coin amount,
 * current and original prices and a description. Field and accessor names keep the t_ prefix and
 * underscores as they stand.
 */
package com.velrilix.xunban.bean;

public class VipRechanger {
    private int isFirst;
    private int t_coin;
    /**
     * Declared as Object, so it can hold a value of any type or null, and callers must check its
     * runtime type before casting.
     */
    private Object t_coin_add;
    private String t_des;
    private int t_id;
    /**
     * Both prices are ints, and nothing here ties t_price to t_original_price.
     */
    private int t_original_price;
    private int t_price;
    private int t_status;
    public int getIsFirst() {
        return isFirst;
    }
    public int getT_coin() {
        return t_coin;
    }
    public Object getT_coin_add() {
        return t_coin_add;
    }
    public String getT_des() {
        return t_des;
    }
    public int getT_id() {
        return t_id;
    }
    public int getT_original_price() {
        return t_original_price;
    }
    public int getT_price() {
        return t_price;
    }
    public int getT_status() {
        return t_status;
    }
    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }
    public void setT_coin(int t_coin) {
        this.t_coin = t_coin;
    }
    public void setT_coin_add(Object t_coin_add) {
        this.t_coin_add = t_coin_add;
    }
    public void setT_des(String t_des) {
        this.t_des = t_des;
    }
    public void setT_id(int t_id) {
        this.t_id = t_id;
    }
    public void setT_original_price(int t_original_price) {
        this.t_original_price = t_original_price;
    }
    public void setT_price(int t_price) {
        this.t_price = t_price;
    }
    public void setT_status(int t_status) {
        this.t_status = t_status;
    }
}
