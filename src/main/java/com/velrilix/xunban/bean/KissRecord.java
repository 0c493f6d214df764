/*
 * Stores one record row as seven int fields and three String fields, each exposed by a getter and
 * setter that pass the value straight through with no validation.
 */
package com.velrilix.xunban.bean;

public class KissRecord {

    private int id;
    private int manId;
    private int ladyId;
    /**
     * createTime and drawTime are kept as raw Strings; no parsing or format check happens here, so
     * any ordering or date arithmetic is left to the caller.
     */
    private String createTime;
    private int giftId;
    /**
     * rewardType and rewardNum are independent ints; this class does not tie a count to a type or
     * check either one.
     */
    private int rewardType;
    private int rewardNum;
    private int kissGrade;
    private String drawTime;
    private String rewardText;

    public int getId() {
        return id;
    }

    public int getManId() {
        return manId;
    }

    public int getLadyId() {
        return ladyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public int getKissGrade() {
        return kissGrade;
    }

    public String getDrawTime() {
        return drawTime;
    }

    public String getRewardText() {
        return rewardText;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setManId(int manId) {
        this.manId = manId;
    }

    public void setLadyId(int ladyId) {
        this.ladyId = ladyId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public void setKissGrade(int kissGrade) {
        this.kissGrade = kissGrade;
    }

    public void setDrawTime(String drawTime) {
        this.drawTime = drawTime;
    }

    public void setRewardText(String rewardText) {
        this.rewardText = rewardText;
    }
}
