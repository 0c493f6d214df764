/*
 * Holds one followed user's id, display names, avatar, self-introduction, age and online flag,
 * filled from the backend response.
 */
package com.velrilix.xunban.bean.msg;

/**
 * A user I follow (getFocusList). Field names match the keys the backend sends.
 */
public class AttentionResultBean {
    private int id;
    private String nickName;
    /**
     * Its accessors are spelled gettRemarkName and settRemarkName, matching the field name with
     * its lowercase t.
     */
    private String tRemarkName;
    private String handImg;
    private String monolog;
    private int age;
    /**
     * An int flag, not a boolean; it is stored as sent.
     */
    private int isOnline;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String gettRemarkName() {
        return tRemarkName;
    }

    public void settRemarkName(String tRemarkName) {
        this.tRemarkName = tRemarkName;
    }

    public String getHandImg() {
        return handImg;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public String getMonolog() {
        return monolog;
    }

    public void setMonolog(String monolog) {
        this.monolog = monolog;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }
}
