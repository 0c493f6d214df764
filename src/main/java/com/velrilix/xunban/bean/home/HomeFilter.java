/*
 * Carries the sex, identification and keyword filter values. The three-argument constructor sets
 * all of them at once. The no-argument one leaves sex and identification at 0 and keyword null for
 * the setters to fill.
 */
package com.velrilix.xunban.bean.home;

/**
 * The fields are package-private, so other classes in this package can read and write them without
 * the accessors.
 */
public class HomeFilter {

    /**
     * 性别
     */
    int sex;
    /**
     * 用户身份
     */
    int identification;
    /**
     * 关键字
     */
    String keyword;

    public HomeFilter(int sex, int identification, String keyword) {
        this.sex = sex;
        this.identification = identification;
        this.keyword = keyword;
    }

    public HomeFilter() {
    }

    public int getIdentification() {
        return identification;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getSex() {
        return sex;
    }

    public void setIdentification(int identification) {
        this.identification = identification;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
