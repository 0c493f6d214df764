/*
 * Holds a failureTime and a popFlag, both as unparsed strings, behind getters and setters that
 * store and return them unchanged.
 */
package com.velrilix.xunban.bean;

public class QueryFailure {
    private String failureTime;
    private String popFlag;

    public String getFailureTime() {
        return failureTime;
    }


    public String getPopFlag() {
        return popFlag;
    }


    public void setFailureTime(String failureTime) {
        this.failureTime = failureTime;
    }


    public void setPopFlag(String popFlag) {
        this.popFlag = popFlag;
    }
}
