/*
 * Carries the text, voice and video fee strings for one option, plus a checked flag and a locked
 * flag.
 */
package com.velrilix.xunban.bean;

public class FeeBean {

    /**
     * Both flags start false, and only setCheck and setLock change them, since the constructor
     * does not take them.
     */
    private boolean isCheck;
    private boolean isLock;

    private String voiceFee;
    private String videoFee;
    private String textFee;

    /**
     * Arguments come in the order text, voice, video, which differs from the field order, so
     * callers must pass them in this order.
     */
    public FeeBean(String textFee,String voiceFee, String videoFee) {
        this.textFee = textFee;
        this.voiceFee = voiceFee;
        this.videoFee = videoFee;
    }

    public String getTextFee() {
        return textFee;
    }

    public String getVideoFee() {
        return videoFee;
    }

    public String getVoiceFee() {
        return voiceFee;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setTextFee(String textFee) {
        this.textFee = textFee;
    }

    public void setVideoFee(String videoFee) {
        this.videoFee = videoFee;
    }

    public void setVoiceFee(String voiceFee) {
        this.voiceFee = voiceFee;
    }

}
