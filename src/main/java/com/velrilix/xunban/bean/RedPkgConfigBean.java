/*
 * Public fields only, with no accessors; isEnable and isFree are ints rather than booleans, and
 * the prices are floats.
 */
package com.velrilix.xunban.bean;

public class RedPkgConfigBean {
    public float cost;
    public String createTime;
    public int id;
    public int isEnable;
    public int isFree;
    public float maxPrice;
    public float minPrice;
    public int redBagNumber;
    public int triggerDuration;

}
