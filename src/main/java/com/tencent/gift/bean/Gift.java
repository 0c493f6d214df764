/*
 * Holds one gift entry with the same seven fields and toString layout as Car, plus a select flag.
 * Every field is reached only through its getter and setter, which store values unchecked. The
 * class is Serializable without a declared serialVersionUID, so changing its fields breaks reading
 * older serialized copies.
 */
package com.tencent.gift.bean;

import java.io.Serializable;

/**
 * 礼物实体类
 */
public class Gift implements Serializable {

    private long giftCondition; // 获得条件
    private String giftIcon;
    private long giftId;
    private String giftName;
    private long giftType;
    private String giftUrl;
    private long giftValue;

    /**
     * Starts false, so a newly built gift counts as unselected until setSelect(true) is called;
     * the flag is saved with the other fields when the object is serialized.
     */
    private boolean select = false;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        // Matches Car's format but appends the flag, e.g. a fresh gift ends with giftValue=0,
        // select=false}.
        return "Gift{" +
                "giftCondition=" + giftCondition +
                ", giftIcon='" + giftIcon + '\'' +
                ", giftId=" + giftId +
                ", giftName='" + giftName + '\'' +
                ", giftType=" + giftType +
                ", giftUrl='" + giftUrl + '\'' +
                ", giftValue=" + giftValue +
                ", select=" + select +
                '}';
    }
}
