/*
 * Holds one gift entry as plain mutable state: seven int fields and three String fields, each with
 * a getter and setter that read or write the field directly, with no checks or conversion.
 */
package com.velrilix.xunban.bean;

public class KissGift {

    /**
     * id and giftId are separate ints, and nothing here links them, so callers must choose the one
     * they mean.
     */
    private int id;
    private int giftId;
    private int giftValue;
    private int giftCondition;
    private int kissValue;
    /**
     * The three String fields stay null until their setters run, while the ints start at 0, so a
     * stored 0 cannot be told apart from an unset value.
     */
    private String giftUrl;
    private String giftName;
    private String giftIcon;
    /**
     * Nothing in this class compares giftEverydayNum with sendedNum, and sendedNum changes only
     * through its own setter.
     */
    private int giftEverydayNum;
    private int sendedNum;

    public int getId() {
        return id;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getGiftValue() {
        return giftValue;
    }

    public int getGiftCondition() {
        return giftCondition;
    }

    public int getKissValue() {
        return kissValue;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public int getGiftEverydayNum() {
        return giftEverydayNum;
    }

    public int getSendedNum() {
        return sendedNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftValue(int giftValue) {
        this.giftValue = giftValue;
    }

    public void setGiftCondition(int giftCondition) {
        this.giftCondition = giftCondition;
    }

    public void setKissValue(int kissValue) {
        this.kissValue = kissValue;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setGiftEverydayNum(int giftEverydayNum) {
        this.giftEverydayNum = giftEverydayNum;
    }

    public void setSendedNum(int sendedNum) {
        this.sendedNum = sendedNum;
    }
}
