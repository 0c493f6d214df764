/*
 * Describes the kiss state between two users: the grade name and number, the maximum and current
 * counts and the current kiss value, each user's id, nickname and head image, and a list of
 * KissGift entries. All fields are private and are read and written only through plain getters and
 * setters, so no code here ties the counts to one another.
 */
package com.velrilix.xunban.bean;

import java.util.List;

public class KissDetail {

    private String kissGradeName;
    private int kissGrade;
    /**
     * kissMaxNum, kissCount and kissValueCurrent are independent ints, and nothing here keeps
     * kissCount at or below kissMaxNum, so a caller that relies on that bound must check it.
     */
    private int kissMaxNum;
    private int kissCount;
    private String ladyHandImg;
    private int kissValueCurrent;
    private String ladyNickName;
    private int ladyId;
    private String manHandImg;
    private String manNickName;
    private int manId;
    /**
     * Null until setKissGiftList is called; the setter stores the given list reference, so later
     * changes to that list show up here.
     */
    private List<KissGift> kissGiftList;

    public int getKissCount() {
        return kissCount;
    }

    public List<KissGift> getKissGiftList() {
        return kissGiftList;
    }

    public int getKissGrade() {
        return kissGrade;
    }

    public String getKissGradeName() {
        return kissGradeName;
    }

    public int getKissMaxNum() {
        return kissMaxNum;
    }

    public int getKissValueCurrent() {
        return kissValueCurrent;
    }

    public String getLadyHandImg() {
        return ladyHandImg;
    }

    public int getLadyId() {
        return ladyId;
    }

    public String getLadyNickName() {
        return ladyNickName;
    }

    public String getManHandImg() {
        return manHandImg;
    }

    public int getManId() {
        return manId;
    }

    public String getManNickName() {
        return manNickName;
    }

    public void setKissCount(int kissCount) {
        this.kissCount = kissCount;
    }

    public void setKissGiftList(List<KissGift> kissGiftList) {
        this.kissGiftList = kissGiftList;
    }

    public void setKissGrade(int kissGrade) {
        this.kissGrade = kissGrade;
    }

    public void setKissGradeName(String kissGradeName) {
        this.kissGradeName = kissGradeName;
    }

    public void setKissMaxNum(int kissMaxNum) {
        this.kissMaxNum = kissMaxNum;
    }

    public void setKissValueCurrent(int kissValueCurrent) {
        this.kissValueCurrent = kissValueCurrent;
    }

    public void setLadyHandImg(String ladyHandImg) {
        this.ladyHandImg = ladyHandImg;
    }

    public void setLadyId(int ladyId) {
        this.ladyId = ladyId;
    }

    public void setLadyNickName(String ladyNickName) {
        this.ladyNickName = ladyNickName;
    }

    public void setManHandImg(String manHandImg) {
        this.manHandImg = manHandImg;
    }

    public void setManId(int manId) {
        this.manId = manId;
    }

    public void setManNickName(String manNickName) {
        this.manNickName = manNickName;
    }

}
