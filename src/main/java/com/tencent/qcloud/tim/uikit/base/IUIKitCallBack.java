package com.tencent.qcloud.tim.uikit.base;

/** Result of a TUIKit operation. */
public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
