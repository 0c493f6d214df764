/*
 * Same shape as TIMCallBack, except that success delivers a result of type T.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);
    void onSuccess(T data);
}
