/*
 * Holds handImg, nickName, a string userId and a long sendTime, with the same four names and types
 * as in SpeedDatingBean, behind plain getters and setters.
 */
package com.velrilix.xunban.bean;

public class SpeedMatch {
    private String handImg;
    private String nickName;
    /**
     * Defaults to 0 until set, so an unset time cannot be told apart from a zero value.
     */
    private long sendTime;
    private String userId;

    public String getHandImg() {
        return handImg;
    }


    public String getNickName() {
        return nickName;
    }


    public long getSendTime() {
        return sendTime;
    }


    public String getUserId() {
        return userId;
    }


    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }


    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }
}
