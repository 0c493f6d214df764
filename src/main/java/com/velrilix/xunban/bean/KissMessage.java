/*
 * Carries one message about a user's kiss state as seven fields with plain getters and setters; it
 * is Serializable, so it can be written out and read back as one object.
 */
package com.velrilix.xunban.bean;

import java.io.Serializable;

public class KissMessage implements Serializable {

    private String nickName;
    private int kissGrade;
    /**
     * isUpgrade is an int, not a boolean; this class gives its values no meaning and performs no
     * check on them.
     */
    private int isUpgrade;
    /**
     * userId is a String here while KissRecord keeps its ids as ints, so values must be converted
     * when moving between the two.
     */
    private String userId;
    private int kissCount;
    private String rewardUrl;
    private String rewardText;

    public String getNickName() {
        return nickName;
    }

    public int getKissGrade() {
        return kissGrade;
    }

    public int getIsUpgrade() {
        return isUpgrade;
    }

    public String getUserId() {
        return userId;
    }

    public int getKissCount() {
        return kissCount;
    }

    public String getRewardUrl() {
        return rewardUrl;
    }

    public String getRewardText() {
        return rewardText;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setKissGrade(int kissGrade) {
        this.kissGrade = kissGrade;
    }

    public void setIsUpgrade(int isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setKissCount(int kissCount) {
        this.kissCount = kissCount;
    }

    public void setRewardUrl(String rewardUrl) {
        this.rewardUrl = rewardUrl;
    }

    public void setRewardText(String rewardText) {
        this.rewardText = rewardText;
    }
}
