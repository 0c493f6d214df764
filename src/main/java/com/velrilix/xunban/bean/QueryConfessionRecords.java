/*
 * Carries one record of four values (headImg, a noOverdueFlag string, a remainingOverdueDay count
 * and failureTime) through plain accessors, plus a toString that prints them all.
 */
package com.velrilix.xunban.bean;

public class QueryConfessionRecords {
    private String headImg;
    private String noOverdueFlag;
    /**
     * Boxed Integer, so null means unset; auto-unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer remainingOverdueDay;
    private String failureTime;

    public String getFailureTime() {
        return failureTime;
    }


    public String getHeadImg() {
        return headImg;
    }


    public String getNoOverdueFlag() {
        return noOverdueFlag;
    }


    public Integer getRemainingOverdueDay() {
        return remainingOverdueDay;
    }


    public void setFailureTime(String failureTime) {
        this.failureTime = failureTime;
    }


    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }


    public void setNoOverdueFlag(String noOverdueFlag) {
        this.noOverdueFlag = noOverdueFlag;
    }


    public void setRemainingOverdueDay(Integer remainingOverdueDay) {
        this.remainingOverdueDay = remainingOverdueDay;
    }

    /**
     * Quotes the string fields and prints the Integer bare, e.g. remainingOverdueDay=3, or
     * remainingOverdueDay=null when unset.
     */
    @Override
    public String toString() {
        return "QueryConfessionRecords{" +
                "headImg='" + headImg + '\'' +
                ", noOverdueFlag='" + noOverdueFlag + '\'' +
                ", remainingOverdueDay=" + remainingOverdueDay +
                ", failureTime='" + failureTime + '\'' +
                '}';
    }
}
