/*
 * Holds a handImg, two online flags, a versionCode, and separate text, video and voice fees. All
 * numbers are ints with no validation. Because the fees are ints, fractional amounts cannot be
 * stored, and values are returned exactly as set.
 */
package com.velrilix.xunban.bean;

public class UserConfig {

    private String handImg;
    /**
     * isLatelyOnline and isOnline are separate int flags; neither is derived from the other here,
     * so each must be set on its own.
     */
    private int isLatelyOnline;
    private int isOnline;
    private int textFee;
    private int versionCode;
    private int videoFee;
    private int voiceFee;

    public String getHandImg() {
        return handImg;
    }


    public int getIsLatelyOnline() {
        return isLatelyOnline;
    }


    public int getIsOnline() {
        return isOnline;
    }


    public int getTextFee() {
        return textFee;
    }


    public int getVersionCode() {
        return versionCode;
    }


    public int getVideoFee() {
        return videoFee;
    }


    public int getVoiceFee() {
        return voiceFee;
    }


    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }


    public void setIsLatelyOnline(int isLatelyOnline) {
        this.isLatelyOnline = isLatelyOnline;
    }


    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }


    public void setTextFee(int textFee) {
        this.textFee = textFee;
    }


    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }


    public void setVideoFee(int videoFee) {
        this.videoFee = videoFee;
    }


    public void setVoiceFee(int voiceFee) {
        this.voiceFee = voiceFee;
    }
}
