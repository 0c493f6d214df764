/*
 * Callback for an operation that either fails with a code and description or succeeds without a
 * value.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
