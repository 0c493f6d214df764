/*
 * Holds two boolean results behind is-style getters; setContactWay writes the isContactWay field,
 * and both fields are false until set.
 */
package com.velrilix.xunban.bean;

public class Review {
    private boolean isContactWay;
    private boolean inspectResult;

    public boolean isContactWay() {
        return isContactWay;
    }

    public boolean isInspectResult() {
        return inspectResult;
    }

    public void setContactWay(boolean contactWay) {
        isContactWay = contactWay;
    }

    public void setInspectResult(boolean inspectResult) {
        this.inspectResult = inspectResult;
    }
}
