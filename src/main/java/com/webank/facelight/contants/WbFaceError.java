/*
 * A serializable holder filled through setters, as WbHomePressedListener does, and carried inside
 * WbFaceVerifyResult; every field starts null.
 */
package com.webank.facelight.contants;

import java.io.Serializable;

/**
 * Why a verification failed: domain (where), code, description for the user, reason.
 */
public class WbFaceError implements Serializable {
    /**
     * domain names where the failure arose, for example WBFaceErrorDomainNativeProcess as set on a
     * home-key cancel.
     */
    private String domain;
    private String code;
    private String desc;
    private String reason;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        // Every field is quoted, so an unset one prints as 'null'.
        return "WbFaceError{domain='" + domain + "', code='" + code + "', desc='" + desc + "', reason='" + reason + "'}";
    }
}
