/*
 * Mutable data holder for one speed-dating entry: a user's profile details together with an entry
 * type, a send time and two integer flags. Every field has a plain getter and setter with no
 * checks, so nulls and any numeric values pass through unchanged. Unset strings read as null and
 * unset numbers as zero.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

public class SpeedDatingBean {

    private String type;
    private String userId;
    private String handImg;
    private String sex;
    private String vocation;
    private String nickName;
    /**
     * Age and height are primitive ints, so a missing value cannot be told apart from zero.
     */
    private int age;
    private int identification;
    private int height;
    private String city;
    private long sendTime;
    /**
     * Stored as an int rather than a boolean, and this class gives its values no meaning.
     */
    private int isRealName;

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getHandImg() {
        return handImg;
    }

    public String getSex() {
        return sex;
    }

    public String getVocation() {
        return vocation;
    }

    public String getNickName() {
        return nickName;
    }

    public int getAge() {
        return age;
    }

    public int getIdentification() {
        return identification;
    }

    public int getHeight() {
        return height;
    }

    public String getCity() {
        return city;
    }

    public long getSendTime() {
        return sendTime;
    }

    public int getIsRealName() {
        return isRealName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setVocation(String vocation) {
        this.vocation = vocation;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setIdentification(int identification) {
        this.identification = identification;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setIsRealName(int isRealName) {
        this.isRealName = isRealName;
    }
}
