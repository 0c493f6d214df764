/*
 * Public fields only, with no accessors; redBagPrice is a float, while ladyRedBagPrice and
 * manRedBagPrice are strings.
 */
package com.velrilix.xunban.bean;

public class RedPkgBean{
    public float cost;
    public int id;
    public int ladyId;
    public String ladyRedBagPrice;
    public int manId;
    public String manRedBagPrice;
    public float redBagPrice;
    public int redBagRainConfigId;
    public int sponsorId;
}
