/*
 * Holds one car entry as a plain mutable value: seven fields, each read and written only through
 * its own getter and setter, with no checks, so null strings and any long values are stored as
 * given. It implements Serializable without declaring serialVersionUID, so the JVM derives one
 * from the class shape, and adding or changing fields stops older serialized instances from being
 * read back.
 */
package com.tencent.gift.bean;

import java.io.Serializable;

/**
 * 座驾实体类
 */
public class Car implements Serializable {

    private long giftCondition; // 获得条件
    private String giftIcon;
    private long giftId;
    private String giftName;
    private long giftType;
    private String giftUrl;
    private long giftValue;

    public long getGiftCondition() {
        return giftCondition;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public long getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public long getGiftType() {
        return giftType;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public long getGiftValue() {
        return giftValue;
    }

    public void setGiftCondition(long giftCondition) {
        this.giftCondition = giftCondition;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftType(long giftType) {
        this.giftType = giftType;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setGiftValue(long giftValue) {
        this.giftValue = giftValue;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and a null one prints as the word null inside
        // them, e.g. giftIcon='null'; the long fields print bare, e.g. giftValue=0 when never set.
        return "Car{" +
                "giftCondition=" + giftCondition +
                ", giftIcon='" + giftIcon + '\'' +
                ", giftId=" + giftId +
                ", giftName='" + giftName + '\'' +
                ", giftType=" + giftType +
                ", giftUrl='" + giftUrl + '\'' +
                ", giftValue=" + giftValue +
                '}';
    }
}
