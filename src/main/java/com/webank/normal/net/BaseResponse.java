/*
 * Generic server reply: code and msg are strings, and result holds the typed payload.
 */
package com.webank.normal.net;

import java.io.Serializable;

/**
 * Answer of the verification server: a code ("0" = success), a message and the result.
 */
public class BaseResponse<T> implements Serializable {
    public String code;
    public String msg;
    public T result;
}
