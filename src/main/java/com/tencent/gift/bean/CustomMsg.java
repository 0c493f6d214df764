/*
 * Holds one double Intimacy value; unlike the other beans, it is not Serializable.
 */
package com.tencent.gift.bean;

/**
 * 该类是收到的信息当中自定义的部分类
 */
public class CustomMsg {

    private double Intimacy;

    public double getIntimacy() {
        return Intimacy;
    }

    public void setIntimacy(double Intimacy) {
        this.Intimacy = Intimacy;
    }

}
