/*
 * Holds two title strings and an int sex, all set together by the constructor and changeable later
 * through setters. There is no no-arg constructor, so every instance needs all three values up
 * front.
 */
package com.velrilix.xunban.bean;

public class ChatUserDesc {

    private int sex;
    private String title1;
    private String title2;

    /**
     * The argument order is title1, title2, sex, which differs from the field order.
     */
    public ChatUserDesc(String title1, String title2, int sex) {
        this.title1 = title1;
        this.title2 = title2;
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }
}
