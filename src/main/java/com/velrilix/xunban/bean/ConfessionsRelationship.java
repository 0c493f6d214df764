/*
 * Holds five values with plain getters and setters. The two counts are boxed Integers, so they
 * stay null when never set, and toString prints them as null rather than 0.
 */
package com.velrilix.xunban.bean;

public class ConfessionsRelationship {
    private String confessionsFlag;		//	string	告白或者拒绝
    private String failureTime;		//	string	过期时间
    private String headImg;		//	string	头像地址
    /**
     * Unboxing a null here into an int throws NullPointerException, so check it before arithmetic.
     */
    private Integer remainingOverdueDay;		//	integer	失效剩余天数
    private Integer withholdCoin;		//	integer	被扣款的金币

    public String getConfessionsFlag() {
        return confessionsFlag;
    }

    public String getFailureTime() {
        return failureTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public Integer getRemainingOverdueDay() {
        return remainingOverdueDay;
    }

    public Integer getWithholdCoin() {
        return withholdCoin;
    }

    public void setConfessionsFlag(String confessionsFlag) {
        this.confessionsFlag = confessionsFlag;
    }

    public void setFailureTime(String failureTime) {
        this.failureTime = failureTime;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setRemainingOverdueDay(Integer remainingOverdueDay) {
        this.remainingOverdueDay = remainingOverdueDay;
    }

    public void setWithholdCoin(Integer withholdCoin) {
        this.withholdCoin = withholdCoin;
    }

    @Override
    public String toString() {
        // Prints fields in a different order from the declarations: confessionsFlag, headImg,
        // withholdCoin, failureTime, remainingOverdueDay. String fields are wrapped in single
        // quotes and numbers are not.
        return "ConfessionsRelationship{" +
                "confessionsFlag='" + confessionsFlag + '\'' +
                ", headImg='" + headImg + '\'' +
                ", withholdCoin=" + withholdCoin +
                ", failureTime='" + failureTime + '\'' +
                ", remainingOverdueDay=" + remainingOverdueDay +
                '}';
    }
}
