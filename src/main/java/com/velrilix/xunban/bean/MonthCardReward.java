/*
 * Stores one reward configuration as ten int fields and three String fields, each with a getter
 * and setter that pass the value straight through.
 */
package com.velrilix.xunban.bean;

public class MonthCardReward {

    private int id;
    /**
     * Accessor names capitalise the t prefix, so the field tAccostCard is reached through
     * getTAccostCard and setTAccostCard; code that maps accessor names to fields must allow for
     * this.
     */
    private int tAccostCard;
    private int tChatCard;
    /**
     * MonthCard.getRewards reads tCoin, tVipDuration, tChatCard, tVideoCard, tVoiceCard and
     * tAccostCard and lists an entry only for values above zero, so setting one of them to 0 hides
     * that reward.
     */
    private int tCoin;
    /**
     * tIsEnable is an int, not a boolean; this class gives its values no meaning and filters
     * nothing by it.
     */
    private int tIsEnable;
    private String tRewardContent;
    private int tRewardOrder;
    private String tRewardTile;
    private int tRewardType;
    private int tVideoCard;
    private int tVipDuration;
    private int tVoiceCard;
    private String createTime;

    public int getId() {
        return id;
    }

    public int getTAccostCard() {
        return tAccostCard;
    }

    public int getTChatCard() {
        return tChatCard;
    }

    public int getTCoin() {
        return tCoin;
    }

    public int getTIsEnable() {
        return tIsEnable;
    }

    public String getTRewardContent() {
        return tRewardContent;
    }

    public int getTRewardOrder() {
        return tRewardOrder;
    }

    public String getTRewardTile() {
        return tRewardTile;
    }

    public int getTRewardType() {
        return tRewardType;
    }

    public int getTVideoCard() {
        return tVideoCard;
    }

    public int getTVipDuration() {
        return tVipDuration;
    }

    public int getTVoiceCard() {
        return tVoiceCard;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTAccostCard(int tAccostCard) {
        this.tAccostCard = tAccostCard;
    }

    public void setTChatCard(int tChatCard) {
        this.tChatCard = tChatCard;
    }

    public void setTCoin(int tCoin) {
        this.tCoin = tCoin;
    }

    public void setTIsEnable(int tIsEnable) {
        this.tIsEnable = tIsEnable;
    }

    public void setTRewardContent(String tRewardContent) {
        this.tRewardContent = tRewardContent;
    }

    public void setTRewardOrder(int tRewardOrder) {
        this.tRewardOrder = tRewardOrder;
    }

    public void setTRewardTile(String tRewardTile) {
        this.tRewardTile = tRewardTile;
    }

    public void setTRewardType(int tRewardType) {
        this.tRewardType = tRewardType;
    }

    public void setTVideoCard(int tVideoCard) {
        this.tVideoCard = tVideoCard;
    }

    public void setTVipDuration(int tVipDuration) {
        this.tVipDuration = tVipDuration;
    }

    public void setTVoiceCard(int tVoiceCard) {
        this.tVoiceCard = tVoiceCard;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
