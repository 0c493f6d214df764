/*
 * Holds a boolean compare result, false until set, with the user id kept as a String rather than a
 * number.
 */
package com.velrilix.xunban.bean;

public class ComparisonPhotoResult {

    private boolean compareResult;
    private String userId;

    public String getUserId() {
        return userId;
    }

    public boolean isCompareResult() {
        return compareResult;
    }

    public void setCompareResult(boolean compareResult) {
        this.compareResult = compareResult;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
