/*
 * Checked parse failure; because it is an IOException, handlers of I/O errors catch it too.
 */
package com.webank.mbank.wejson;

/**
 * Thrown when text can't be turned into the asked type.
 */
public class WeJsonException extends java.io.IOException {
    public WeJsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
