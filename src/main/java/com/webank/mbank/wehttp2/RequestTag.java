/*
 * Wraps the formatted log string that createCall attaches to a request under the RequestTag.class
 * key. toString returns that string.
 */
package com.webank.mbank.wehttp2;

public class RequestTag {

    private String value;

    public RequestTag(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
