/*
 * Holds guardian list standing data: a sweetness difference, a flag string, a coin count and a
 * location. All four are boxed, so each can be null, and they come with getters, setters and a
 * toString that prints them.
 */
package com.velrilix.xunban.bean;

public class HasOnTheGuardianList {

    /**
     * Boxed Double, so getSweetValDiff may return null, and assigning it to a double without a
     * check throws NullPointerException.
     */
    private Double sweetValDiff;
    private String guardianFlag;
    private Integer sweetCoin;
    private Integer location;

    public String getGuardianFlag() {
        return guardianFlag;
    }

    public Integer getLocation() {
        return location;
    }

    public Integer getSweetCoin() {
        return sweetCoin;
    }

    public Double getSweetValDiff() {
        return sweetValDiff;
    }

    public void setGuardianFlag(String guardianFlag) {
        this.guardianFlag = guardianFlag;
    }

    public void setLocation(Integer location) {
        this.location = location;
    }

    public void setSweetCoin(Integer sweetCoin) {
        this.sweetCoin = sweetCoin;
    }

    public void setSweetValDiff(Double sweetValDiff) {
        this.sweetValDiff = sweetValDiff;
    }

    @Override
    public String toString() {
        return "HasOnTheGuardianList{" +
                "sweetValDiff=" + sweetValDiff +
                ", guardianFlag='" + guardianFlag + '\'' +
                ", sweetCoin=" + sweetCoin +
                ", location=" + location +
                '}';
    }
}
