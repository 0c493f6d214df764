// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, ImSDK) class of the same name: in-process IM service, see IMService.
package com.tencent.imsdk.v2;

import java.util.HashMap;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    public static final int V2TIM_FRIEND_ALLOW_ANY = 0;
    public static final int V2TIM_FRIEND_NEED_CONFIRM = 1;
    public static final int V2TIM_FRIEND_DENY_ANY = 2;
    public static final int V2TIM_GENDER_UNKNOWN = 0;
    public static final int V2TIM_GENDER_MALE = 1;
    public static final int V2TIM_GENDER_FEMALE = 2;

    private String selfSignature;
    private Integer gender;
    private HashMap<String, byte[]> customInfo;

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }

    public int getGender() {
        return gender == null ? V2TIM_GENDER_UNKNOWN : gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public HashMap<String, byte[]> getCustomInfo() {
        return customInfo == null ? new HashMap<>() : customInfo;
    }

    public void setCustomInfo(HashMap<String, byte[]> customInfo) {
        this.customInfo = customInfo;
    }

    /** Takes over the fields set on the other profile, as the server does on setSelfInfo. */
    void merge(V2TIMUserFullInfo other) {
        if (other.nickName != null) nickName = other.nickName;
        if (other.faceUrl != null) faceUrl = other.faceUrl;
        if (other.selfSignature != null) selfSignature = other.selfSignature;
        if (other.gender != null) gender = other.gender;
        if (other.customInfo != null) {
            HashMap<String, byte[]> merged = getCustomInfo();
            merged.putAll(other.customInfo);
            customInfo = merged;
        }
    }
}
