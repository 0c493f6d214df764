package com.faceunity.render.callback;

/**
 * Result of an engine operation (setup, model load).
 */
public interface OperateCallback {
    void onSuccess(int code, String msg);

    void onFail(int errCode, String errMsg);
}
