/*
 * Holds one user's chat fee settings: three int flags for whether text, video and voice chat are
 * free, a sweetness value and the user's id. Each field is read and written through a plain getter
 * and setter.
 */
package com.velrilix.xunban.bean;

public class Fee {
    private int isTextFree;//是否文字免费
    private int isVideoFree;//是否视频免费
    private int isVoiceFree;//是否语音免费
    /**
     * Stored as a double, so fractional values are kept exactly as they are set.
     */
    private double sweetValue;//甜蜜值
    private int userId;//用户id

    public int getIsTextFree() {
        return isTextFree;
    }

    public int getIsVideoFree() {
        return isVideoFree;
    }

    public int getIsVoiceFree() {
        return isVoiceFree;
    }

    public double getSweetValue() {
        return sweetValue;
    }

    public int getUserId() {
        return userId;
    }

    public void setIsTextFree(int isTextFree) {
        this.isTextFree = isTextFree;
    }

    public void setIsVideoFree(int isVideoFree) {
        this.isVideoFree = isVideoFree;
    }

    public void setIsVoiceFree(int isVoiceFree) {
        this.isVoiceFree = isVoiceFree;
    }

    public void setSweetValue(double sweetValue) {
        this.sweetValue = sweetValue;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
