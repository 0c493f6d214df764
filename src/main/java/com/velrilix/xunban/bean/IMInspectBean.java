/*
 * Holds per-minute video chat cost data: a profit flag, the card count and coin count used each
 * minute, and a profit amount. Every field starts at 0, and the class is Serializable so it can be
 * passed around as a serialized object.
 */
package com.velrilix.xunban.bean;

import java.io.Serializable;

public class IMInspectBean implements Serializable {

    private int hasProfit=0;// 是否盈利
    private int videoCardCost=0;// 每分钟需要消耗的次卡次数
    private int videoCoinCost=0;// 每分钟需要消耗的金币数
    /**
     * Stored as a float, so amounts keep only float precision.
     */
    private float videoCowryReceive=0;// 盈利金额

    public int getHasProfit() {
        return hasProfit;
    }

    public void setHasProfit(int has) {
        this.hasProfit = has;
    }

    public int getVideoCardCost() {
        return videoCardCost;
    }

    public void setVideoCardCost(int videoCardCost) {
        this.videoCardCost = videoCardCost;
    }

    public int getVideoCoinCost() {
        return videoCoinCost;
    }

    public void setVideoCoinCost(int videoCoinCost) {
        this.videoCoinCost = videoCoinCost;
    }

    public float getVideoCowryReceive() {
        return videoCowryReceive;
    }

    public void setVideoCowryReceive(float videoCowryReceive) {
        this.videoCowryReceive = videoCowryReceive;
    }

}
