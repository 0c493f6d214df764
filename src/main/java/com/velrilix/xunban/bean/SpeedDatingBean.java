/*
 * Carries twelve fields: age, height, identification and isRealName as ints, sendTime as a long,
 * and the rest as strings, including userId and sex. The accessors store and return values
 * unchanged, with no checks.
 */
package com.velrilix.xunban.bean;

public class SpeedDatingBean {
    private int age;
    private String city;
    private String handImg;
    private int height;
    private int identification;
    /**
     * isRealName is an int flag, not a boolean, so any truth test depends on which values the
     * sender uses.
     */
    private int isRealName;
    private String nickName;
    /**
     * A long, so large timestamp values fit without overflow; the class records no unit and does
     * no conversion.
     */
    private long sendTime;
    /**
     * sex, type and userId are strings here, whereas ReceiveTaskBean in this package stores sex
     * and userId as ints, so values copied between the two need conversion.
     */
    private String sex;
    private String type;
    private String userId;
    private String vocation;

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getHandImg() {
        return handImg;
    }

    public int getHeight() {
        return height;
    }

    public int getIdentification() {
        return identification;
    }

    public int getIsRealName() {
        return isRealName;
    }

    public String getNickName() {
        return nickName;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getSex() {
        return sex;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getVocation() {
        return vocation;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIdentification(int identification) {
        this.identification = identification;
    }

    public void setIsRealName(int isRealName) {
        this.isRealName = isRealName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVocation(String vocation) {
        this.vocation = vocation;
    }
}
