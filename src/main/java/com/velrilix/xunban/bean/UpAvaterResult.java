/*
 * Holds an int compareResult and an int userId; both default to 0 until set, and no range is
 * enforced on compareResult.
 */
package com.velrilix.xunban.bean;

public class UpAvaterResult {

    private int compareResult;
    private int userId;

    public int getCompareResult() {
        return compareResult;
    }

    public int getUserId() {
        return userId;
    }

    public void setCompareResult(int compareResult) {
        this.compareResult = compareResult;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
