/*
 * All values are static, so one order is active per process and every request body built
 * afterwards sees it; setOrder must run before any body is created. toJson serializes the
 * instance, which is how subclasses such as the RequestParam classes become request bodies.
 */
package com.webank.facelight.Request;

import android.os.Build;

import com.webank.mbank.wejson.WeJson;

/**
 * Values every request to the verification server carries, set by initSdk; subclasses are the
 * request bodies.
 */
public class Param {
    private static String appId;
    private static String orderNo;
    private static String faceId;
    private static String version;
    private static String rolateInfo;

    public static void setOrder(String appId, String orderNo, String faceId, String version) {
        Param.appId = appId;
        Param.orderNo = orderNo;
        Param.faceId = faceId;
        Param.version = version;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getOrderNo() {
        return orderNo;
    }

    public static String getFaceId() {
        return faceId;
    }

    public static String getVersion() {
        return version;
    }

    /** The faceId stands as the csrf token of the session. */
    public static String getCsrfToken() {
        return faceId;
    }

    public static String getRolateInfo() {
        return rolateInfo;
    }

    /**
     * Kept apart from setOrder, so it stays null until set and a later setOrder leaves it
     * unchanged.
     */
    public static void setRolateInfo(String rolateInfo) {
        Param.rolateInfo = rolateInfo;
    }

    public static String getDeviceInfo() {
        // Built fresh from Build on each call, in the form di=<model>;dv=<release>.
        return "di=" + Build.MODEL + ";dv=" + Build.VERSION.RELEASE;
    }

    public static String getGradeCompareType() {
        return "1";
    }

    /** Name, id type and id number are kept on the server, not sent from here. */
    public static String getName() {
        return null;
    }

    public static String getIdType() {
        return null;
    }

    public static String getIdNo() {
        return null;
    }

    public static String getEncryptedAESKey() {
        return null;
    }

    public String toJson() {
        return new WeJson().toJson(this);
    }
}
