/*
 * Holds a month card's product, price, status, user and reward config, and turns that config into
 * a display list of rewards. getRewards reads six counts from the MonthCardReward and adds one
 * labelled Reward for each positive count, so its result depends only on rewardConfig at call
 * time.
 */
package com.velrilix.xunban.bean;

import java.util.ArrayList;
import java.util.List;

public class MonthCard {

    private int productId;
    /**
     * price is an int while originalPrice is a double, so comparing them mixes integer and
     * floating-point values.
     */
    private int price;
    private int monthlyCardStatus;
    private int userId;
    private int isReceived;
    private double originalPrice;
    private int remainingDays;
    private String des;
    private String monthlyCardEndTime;
    /**
     * rewardConfig may be null; getRewards handles that case by returning an empty list.
     */
    private MonthCardReward rewardConfig;

    public int getProductId() {
        return productId;
    }

    public int getPrice() {
        return price;
    }

    public int getMonthlyCardStatus() {
        return monthlyCardStatus;
    }

    public int getUserId() {
        return userId;
    }

    public int getIsReceived() {
        return isReceived;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    public String getDes() {
        return des;
    }

    public String getMonthlyCardEndTime() {
        return monthlyCardEndTime;
    }

    public MonthCardReward getRewardConfig() {
        return rewardConfig;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setMonthlyCardStatus(int monthlyCardStatus) {
        this.monthlyCardStatus = monthlyCardStatus;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setIsReceived(int isReceived) {
        this.isReceived = isReceived;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setMonthlyCardEndTime(String monthlyCardEndTime) {
        this.monthlyCardEndTime = monthlyCardEndTime;
    }

    public void setRewardConfig(MonthCardReward rewardConfig) {
        this.rewardConfig = rewardConfig;
    }

    /**
     * Builds a new list on each call and never returns null; entries always follow the order coin,
     * VIP, chat, video, voice, accost.
     */
    public List<Reward> getRewards() {
        List<Reward> rewardList = new ArrayList<>();
        // No config means no rewards, so callers get an empty list rather than an exception.
        if (rewardConfig == null) {
            return rewardList;
        }
        // Only counts above zero produce an entry, and zero or negative counts are skipped; for
        // example, tCoin 100, tChatCard 0 and tVoiceCard 2 give two entries labelled 金币x100 and
        // 语音卡x2.
        if (rewardConfig.getTCoin() > 0) {
            rewardList.add(new Reward(2131231418, "金币x" + String.valueOf(rewardConfig.getTCoin())));
        }
        if (rewardConfig.getTVipDuration() > 0) {
            rewardList.add(new Reward(2131231421, "VIPx" + String.valueOf(rewardConfig.getTVipDuration())));
        }
        if (rewardConfig.getTChatCard() > 0) {
            rewardList.add(new Reward(2131231417, "聊天卡x" + String.valueOf(rewardConfig.getTChatCard())));
        }
        if (rewardConfig.getTVideoCard() > 0) {
            rewardList.add(new Reward(2131231420, "视频卡x" + String.valueOf(rewardConfig.getTVideoCard())));
        }
        if (rewardConfig.getTVoiceCard() > 0) {
            rewardList.add(new Reward(2131231416, "语音卡x" + String.valueOf(rewardConfig.getTVoiceCard())));
        }
        if (rewardConfig.getTAccostCard() > 0) {
            rewardList.add(new Reward(2131231415, "搭讪卡x" + String.valueOf(rewardConfig.getTAccostCard())));
        }
        return rewardList;
    }

}
