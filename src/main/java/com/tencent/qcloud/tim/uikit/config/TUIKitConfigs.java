/*
 * Holds process-wide TUIKit settings in a single instance reached through getConfigs. It carries
 * the IM SDK config and a GeneralConfig with the current user's id, signature, nickname and
 * avatar. The setters return the instance so calls can be chained. They store the object they are
 * given rather than a copy of its fields, so later changes to that object are visible here.
 */
package com.tencent.qcloud.tim.uikit.config;

import com.tencent.imsdk.v2.V2TIMSDKConfig;

/** TUIKit settings: the IM SDK config and the logged-in user's general data. */
public class TUIKitConfigs {
    /**
     * Created when the class loads, so getConfigs never returns null.
     */
    private static final TUIKitConfigs sConfigs = new TUIKitConfigs();
    private GeneralConfig generalConfig = new GeneralConfig();
    private V2TIMSDKConfig sdkConfig = new V2TIMSDKConfig();

    public static TUIKitConfigs getConfigs() {
        return sConfigs;
    }

    public GeneralConfig getGeneralConfig() {
        return generalConfig;
    }

    public TUIKitConfigs setGeneralConfig(GeneralConfig generalConfig) {
        this.generalConfig = generalConfig;
        return this;
    }

    public V2TIMSDKConfig getSdkConfig() {
        return sdkConfig;
    }

    public TUIKitConfigs setSdkConfig(V2TIMSDKConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
        return this;
    }

    /** The logged-in user as TUIKit knows it; TUIKit.login fills id and signature. */
    public static class GeneralConfig {
        /**
         * Every field starts as an empty string rather than null, so reads made before any setter
         * runs give empty strings.
         */
        private String userId = "";
        private String userSig = "";
        private String userNickname = "";
        private String userFaceUrl = "";

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserSig() {
            return userSig;
        }

        public void setUserSig(String userSig) {
            this.userSig = userSig;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getUserFaceUrl() {
            return userFaceUrl;
        }

        public void setUserFaceUrl(String userFaceUrl) {
            this.userFaceUrl = userFaceUrl;
        }
    }
}
