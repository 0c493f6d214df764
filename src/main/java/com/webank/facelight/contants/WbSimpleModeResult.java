/*
 * A serializable bean of six strings, all null until their setters run, reached through
 * WbFaceVerifyResult.getSimpleModeResult.
 */
package com.webank.facelight.contants;

import java.io.Serializable;

/**
 * Simple-mode result: the encrypted identity package and, when asked, the video.
 */
public class WbSimpleModeResult implements Serializable {
    private String encryptAESKey;
    private String identifyStr;
    private String userImageString;
    private String userVideoString;
    private String userEncryptKey;
    /**
     * The rotation is held as a string, not a number.
     */
    private String userVideoRotate;

    public String getEncryptAESKey() {
        return encryptAESKey;
    }

    public void setEncryptAESKey(String encryptAESKey) {
        this.encryptAESKey = encryptAESKey;
    }

    public String getIdentifyStr() {
        return identifyStr;
    }

    public void setIdentifyStr(String identifyStr) {
        this.identifyStr = identifyStr;
    }

    public String getUserImageString() {
        return userImageString;
    }

    public void setUserImageString(String userImageString) {
        this.userImageString = userImageString;
    }

    public String getUserVideoString() {
        return userVideoString;
    }

    public void setUserVideoString(String userVideoString) {
        this.userVideoString = userVideoString;
    }

    public String getUserEncryptKey() {
        return userEncryptKey;
    }

    public void setUserEncryptKey(String userEncryptKey) {
        this.userEncryptKey = userEncryptKey;
    }

    public String getUserVideoRotate() {
        return userVideoRotate;
    }

    public void setUserVideoRotate(String userVideoRotate) {
        this.userVideoRotate = userVideoRotate;
    }
}
