/*
 * Holds a withheld coin amount and a ranking flag, with plain accessors and a toString.
 */
package com.velrilix.xunban.bean;

public class PushOnGuardianRank {

    /**
     * withholdCoin is a boxed Integer, so it can be null, and unboxing a null value into an int
     * throws NullPointerException.
     */
    private Integer withholdCoin;
    private String onRankingFlag;

    public Integer getWithholdCoin() {
        return withholdCoin;
    }

    public String getOnRankingFlag() {
        return onRankingFlag;
    }

    public void setWithholdCoin(Integer withholdCoin) {
        this.withholdCoin = withholdCoin;
    }

    public void setOnRankingFlag(String onRankingFlag) {
        this.onRankingFlag = onRankingFlag;
    }

    @Override
    public String toString() {
        return "PushOnGuardianRank{" +
                "withholdCoin=" + withholdCoin +
                ", onRankingFlag='" + onRankingFlag + '\'' +
                '}';
    }
}
