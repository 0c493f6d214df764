/*
 * Plain bean for one video fee tier: an id, a grade, a duration range, video and voice fees, three
 * flags kept as ints, and a creation time kept as text. Every setter stores its value as given, so
 * nothing checks that minDuration is at most maxDuration or that the flags stay within any range.
 */
package com.velrilix.xunban.bean;

public class VideoFeeConfig {

    /**
     * Stored as a String and never parsed here, so its format is whatever the caller supplies.
     */
    private String createTime;
    private int id;
    /**
     * These flags are ints rather than booleans, so callers compare them against specific values
     * instead of testing them as true or false.
     */
    private int isDefault;
    private int isEnable;
    private int isSelected;
    private int maxDuration;
    private int minDuration;
    private int videoFee;
    private int videoGrade;
    private int voiceFee;

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public int getVideoFee() {
        return videoFee;
    }

    public int getVideoGrade() {
        return videoGrade;
    }

    public int getVoiceFee() {
        return voiceFee;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setVideoFee(int videoFee) {
        this.videoFee = videoFee;
    }

    public void setVideoGrade(int videoGrade) {
        this.videoGrade = videoGrade;
    }

    public void setVoiceFee(int voiceFee) {
        this.voiceFee = voiceFee;
    }
}
