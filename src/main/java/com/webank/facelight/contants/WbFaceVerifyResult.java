/*
 * A serializable bean filled through setters and passed to
 * WbCloudFaceVeirfyResultListener.onFinish; on a home-key cancel only isSuccess (false), orderNo
 * and error are set, and the rest stay null.
 */
package com.webank.facelight.contants;

import java.io.Serializable;

/**
 * Result of a verification handed to the result listener.
 */
public class WbFaceVerifyResult implements Serializable {
    /**
     * Defaults to false, so a result counts as a failure until setIsSuccess(true) is called.
     */
    private boolean isSuccess;
    private String orderNo;
    private String sign;
    /**
     * liveRate and similarity are held as strings, not numbers.
     */
    private String liveRate;
    private String similarity;
    private String userImageString;
    /**
     * Stays null unless setError is called.
     */
    private WbFaceError error;
    /**
     * Stays null unless setSimpleModeResult is called.
     */
    private WbSimpleModeResult simpleModeResult;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getLiveRate() {
        return liveRate;
    }

    public void setLiveRate(String liveRate) {
        this.liveRate = liveRate;
    }

    public String getSimilarity() {
        return similarity;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public String getUserImageString() {
        return userImageString;
    }

    public void setUserImageString(String userImageString) {
        this.userImageString = userImageString;
    }

    public WbFaceError getError() {
        return error;
    }

    public void setError(WbFaceError error) {
        this.error = error;
    }

    public WbSimpleModeResult getSimpleModeResult() {
        return simpleModeResult;
    }

    public void setSimpleModeResult(WbSimpleModeResult simpleModeResult) {
        this.simpleModeResult = simpleModeResult;
    }
}
