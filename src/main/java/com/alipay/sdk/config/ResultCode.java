/*
 * Pairs each numeric result status with a memo text, and lets a status be looked up.
 */
package com.alipay.sdk.config;

/**
 * Result status codes of the pay result string, with their memo text.
 */
public enum ResultCode {
    FAILED(4000, "系统繁忙，请稍后再试"),
    PARAMS_ERROR(4001, "参数错误"),
    DOUBLE_REQUEST(5000, "重复请求"),
    CANCELED(6001, "用户取消");

    public final int status;
    public final String memo;

    ResultCode(int status, String memo) {
        this.status = status;
        this.memo = memo;
    }

    /**
     * An unknown status reads as FAILED.
     */
    public static ResultCode fromStatus(int status) {
        // Linear scan: for example, 6001 gives CANCELED, while 1234 matches nothing and falls
        // through.
        for (ResultCode code : values()) {
            if (code.status == status) {
                return code;
            }
        }
        return FAILED;
    }

    public int getStatus() {
        return status;
    }

    public String getMemo() {
        return memo;
    }
}
