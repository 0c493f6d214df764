package com.velrilix.xunban.chat.view;

import com.velrilix.xunban.chat.OnStatusChangeListener;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Callbacks for the life of an outgoing chat message. They cover status-callback registration,
 * network state, offline push info, failure with an error code and text, send and upload progress,
 * success, and the peer's typing state. onPushWithExtra differs from onPushMessage only by the
 * extra string it carries.
 */
public interface MessageSendListener {
    void onCallbackSet(MessageInfo messageInfo, OnStatusChangeListener onStatusChangeListener);

    void onNetworkState(boolean networkSuccess, boolean networkFail);

    void onPushMessage(MessageInfo messageInfo, V2TIMOfflinePushInfo offlinePushInfo);

    void onPushWithExtra(MessageInfo messageInfo, V2TIMOfflinePushInfo offlinePushInfo, String extra);

    void onSendFailed(MessageInfo messageInfo, int errorCode, String errorMsg);

    void onSendProgress(MessageInfo messageInfo, int progress);

    void onSendSuccess(MessageInfo messageInfo);

    void onTypingChanged(boolean typing);

    void onUploadProgress(MessageInfo messageInfo, int progress);
}
