/*
 * A mutable holder of one code and message, reused across camera attempts.
 */
package com.webank.facelight.contants;

/**
 * Last camera state reported to the live page: 0 success, -1 open, -2 preview, -10 video size.
 */
public class WeCameraError {
    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Returns to the success state: code 0 and no message.
     */
    public void reset() {
        errorCode = 0;
        errorMessage = null;
    }
}
