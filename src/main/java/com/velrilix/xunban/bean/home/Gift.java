/*
 * Holds one gift entry's fields. Lombok @Data generates the accessors, equals, hashCode and
 * toString, and Serializable lets instances go through Java serialization.
 */
package com.velrilix.xunban.bean.home;

import java.io.Serializable;

import lombok.Data;

@Data
public class Gift implements Serializable {
    private int giftCondition;
    private String giftIcon;
    private int giftId;
    private String giftName;
    private int giftType;
    private String giftUrl;
    private int giftValue;
    private int isInvite;
    private int isPrize;
    private int id;
    private int userId;
    private int itemType;
    private int itemNum;
    private String rate;
    private boolean knapsack;
    private boolean vip;
    /**
     * Starts at 1 rather than 0, so a gift built without setting a count has a quantity of one.
     */
    private int giftNum = 1;
}
