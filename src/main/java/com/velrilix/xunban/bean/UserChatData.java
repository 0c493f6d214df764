/*
 * Holds per-user weekly figures in pairs: this week's and last week's text quantity and video
 * duration, and the current and last text and video grades. It also keeps an id, a userId and a
 * createTime string. All numbers are ints that default to 0 until set. The accessors copy values
 * in and out with no checks and no derived fields.
 */
package com.velrilix.xunban.bean;

public class UserChatData {
    private String createTime;
    private int id;
    private int lastTextGrade;
    private int lastVideoGrade;
    /**
     * The lastWeek and thisWeek counters are independent fields; nothing here moves thisWeek
     * values into lastWeek, so any such shift happens outside this class.
     */
    private int lastWeekTextQuantity;
    /**
     * Durations are plain ints with no unit recorded; an int holds up to 2147483647, which in
     * seconds is roughly 68 years.
     */
    private int lastWeekVideoDuration;
    private int textGrade;
    private int thisWeekTextQuantity;
    private int thisWeekVideoDuration;
    private int userId;
    private int videoGrade;

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getLastTextGrade() {
        return lastTextGrade;
    }

    public int getLastVideoGrade() {
        return lastVideoGrade;
    }

    public int getLastWeekTextQuantity() {
        return lastWeekTextQuantity;
    }

    public int getLastWeekVideoDuration() {
        return lastWeekVideoDuration;
    }

    public int getTextGrade() {
        return textGrade;
    }

    public int getThisWeekTextQuantity() {
        return thisWeekTextQuantity;
    }

    public int getThisWeekVideoDuration() {
        return thisWeekVideoDuration;
    }

    public int getUserId() {
        return userId;
    }

    public int getVideoGrade() {
        return videoGrade;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastTextGrade(int lastTextGrade) {
        this.lastTextGrade = lastTextGrade;
    }

    public void setLastVideoGrade(int lastVideoGrade) {
        this.lastVideoGrade = lastVideoGrade;
    }

    public void setLastWeekTextQuantity(int lastWeekTextQuantity) {
        this.lastWeekTextQuantity = lastWeekTextQuantity;
    }

    public void setLastWeekVideoDuration(int lastWeekVideoDuration) {
        this.lastWeekVideoDuration = lastWeekVideoDuration;
    }

    public void setTextGrade(int textGrade) {
        this.textGrade = textGrade;
    }

    public void setThisWeekTextQuantity(int thisWeekTextQuantity) {
        this.thisWeekTextQuantity = thisWeekTextQuantity;
    }

    public void setThisWeekVideoDuration(int thisWeekVideoDuration) {
        this.thisWeekVideoDuration = thisWeekVideoDuration;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVideoGrade(int videoGrade) {
        this.videoGrade = videoGrade;
    }
}
