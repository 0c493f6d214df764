/*
 * Gift record with id, name, type, value, condition, icon and URL; Lombok @Data generates
 * accessors, equals, hashCode and toString.
 */
package com.velrilix.xunban.bean.home;

import java.io.Serializable;

import lombok.Data;

/**
 * A data bean.
 */
@Data
public class Car implements Serializable {
    private long giftCondition;
    private String giftIcon;
    private long giftId;
    private String giftName;
    private long giftType;
    private String giftUrl;
    private long giftValue;
}
