/*
 * Holds nine values (six ints and three strings), each behind a plain getter and setter with no
 * range checks. Any int, including a negative, is accepted for age, height or videoFee.
 */
package com.velrilix.xunban.bean;

public class DatingBean {

    private int age;
    private String handImg;
    private int height;
    private int id;
    /**
     * An int flag rather than a boolean; it is 0 until setIsVip is called.
     */
    private int isVip;
    private String monolog;
    private String nickName;
    /**
     * Stored as an int here, while AvatarSexBean keeps sex as a String.
     */
    private int sex;
    private int videoFee;

    public int getAge() {
        return age;
    }

    public String getHandImg() {
        return handImg;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getMonolog() {
        return monolog;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    public int getVideoFee() {
        return videoFee;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setMonolog(String monolog) {
        this.monolog = monolog;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setVideoFee(int videoFee) {
        this.videoFee = videoFee;
    }
}
