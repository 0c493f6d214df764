/*
 * Bundles four error strings set once by the constructor; with no getters or setters, code outside
 * this class cannot read them directly.
 */
package com.velrilix.xunban.bean;

public class ErrorBean {

    private String errorMsg;
    private String remark;
    private String serviceMethod;
    private String type;

    /**
     * The argument order is serviceMethod, remark, errorMsg, type, which differs from the field
     * order.
     */
    public ErrorBean(String serviceMethod, String remark, String errorMsg,
                     String type) {
        this.serviceMethod = serviceMethod;
        this.remark = remark;
        this.errorMsg = errorMsg;
        this.type = type;
    }
}
