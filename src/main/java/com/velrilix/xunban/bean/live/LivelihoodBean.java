/*
 * Holds a serializable set of live-play settings: an entertainment flag, an optional config id, a
 * play flag, and start and end times kept as strings. It has only getters, setters and a toString.
 */
package com.velrilix.xunban.bean.live;

import java.io.Serializable;

public class LivelihoodBean implements Serializable {
    /**
     * An int, so it defaults to 0 when never set, whereas the boxed liveConfigId stays null.
     */
    private int entertainmentFlag;
    private Integer liveConfigId;
    private String playEndTime;
    private String playFlag;
    private String playStartTime;

    public int getEntertainmentFlag() {
        return entertainmentFlag;
    }

    public Integer getLiveConfigId() {
        return liveConfigId;
    }

    public String getPlayEndTime() {
        return playEndTime;
    }

    public String getPlayFlag() {
        return playFlag;
    }

    public String getPlayStartTime() {
        return playStartTime;
    }

    public void setEntertainmentFlag(int entertainmentFlag) {
        this.entertainmentFlag = entertainmentFlag;
    }

    public void setLiveConfigId(Integer liveConfigId) {
        this.liveConfigId = liveConfigId;
    }

    public void setPlayEndTime(String playEndTime) {
        this.playEndTime = playEndTime;
    }

    public void setPlayFlag(String playFlag) {
        this.playFlag = playFlag;
    }

    public void setPlayStartTime(String playStartTime) {
        this.playStartTime = playStartTime;
    }

    @Override
    public String toString() {
        // Lists the fields in reverse of declaration order and quotes entertainmentFlag although
        // it is an int, e.g. entertainmentFlag='0'. Null strings print as 'null' inside the
        // quotes.
        return "LivelihoodBean{" +
                "playStartTime='" + playStartTime + '\'' +
                ", playFlag='" + playFlag + '\'' +
                ", playEndTime='" + playEndTime + '\'' +
                ", liveConfigId=" + liveConfigId +
                ", entertainmentFlag='" + entertainmentFlag + '\'' +
                '}';
    }
}
