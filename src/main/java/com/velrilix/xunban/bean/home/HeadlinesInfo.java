/*
 * Holds one gift record sent from one user to another. Most getters return stored values
 * unchanged. getFromName and getToName instead pass the stored name through
 * DeviceInfo.toDisplayName on every call, so a name read back can differ from the one that was
 * set.
 */
package com.velrilix.xunban.bean.home;

import com.velrilix.xunban.utils.DeviceInfo;

public class HeadlinesInfo {

    private String fromUserId;
    private String fromUserName;
    private int giftCount;
    private int giftId;
    private String giftName;
    private int giftRecordId;
    private int giftValue;
    private String toUserHandImg;
    private String toUserId;
    private String toUserName;
    private String fromUserHandImg;
    private int leave;

    /**
     * The accessor names drop "User" from the field names. Callers use getFromId/setFromId,
     * getToId/setToId and the matching FromName and ToName pairs, not fromUserId-style names.
     */
    public String getFromId() {
        return fromUserId;
    }

    public void setFromId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    /**
     * Converts the name on each read while fromUserName keeps the raw value. A call like
     * setFromName(getFromName()) therefore stores the converted form rather than the original.
     */
    public String getFromName() {
        return DeviceInfo.toDisplayName(fromUserName);
    }

    public void setFromName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftRecordId() {
        return giftRecordId;
    }

    public void setGiftRecordId(int giftRecordId) {
        this.giftRecordId = giftRecordId;
    }

    public int getGiftValue() {
        return giftValue;
    }

    public void setGiftValue(int giftValue) {
        this.giftValue = giftValue;
    }

    public String getToUserHandImg() {
        return toUserHandImg;
    }

    public void setToUserHandImg(String toUserHandImg) {
        this.toUserHandImg = toUserHandImg;
    }

    public String getToId() {
        return toUserId;
    }

    public void setToId(String toUserId) {
        this.toUserId = toUserId;
    }

    /**
     * Same conversion as getFromName, applied to toUserName on each call. setToName keeps the raw
     * value.
     */
    public String getToName() {
        return DeviceInfo.toDisplayName(toUserName);
    }

    public void setToName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getFromUserHandImg() {
        return fromUserHandImg;
    }

    public void setFromUserHandImg(String fromUserHandImg) {
        this.fromUserHandImg = fromUserHandImg;
    }

    public int getLeave() {
        return leave;
    }

    public void setLeave(int leave) {
        this.leave = leave;
    }
}
