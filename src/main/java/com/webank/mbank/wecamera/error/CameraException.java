/*
 * Unchecked camera failure that carries a numeric code beside its message and cause; ofDevice is a
 * factory with the same arguments, and message returns the standard exception message.
 */
package com.webank.mbank.wecamera.error;

/**
 * A camera failure with its code (1 open, 3 start preview, 8 stop preview …).
 */
public class CameraException extends RuntimeException {
    private final int code;

    public CameraException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public static CameraException ofDevice(int code, String message, Throwable cause) {
        return new CameraException(code, message, cause);
    }

    public int code() {
        return code;
    }

    public String message() {
        return getMessage();
    }
}
