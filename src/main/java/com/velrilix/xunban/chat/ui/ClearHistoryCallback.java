/*
 * Completion callback for clearing a one-to-one chat history: on success it deletes the
 * conversation's last message and posts EventBusMode code 17, while errors do nothing.
 */
package com.velrilix.xunban.chat.ui;

import com.velrilix.xunban.bean.EventBusMode;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManager;

import org.greenrobot.eventbus.EventBus;

class ClearHistoryCallback implements V2TIMCallback {

    final ClearHistoryConfirm confirm;

    ClearHistoryCallback(ClearHistoryConfirm confirm) {
        this.confirm = confirm;
    }

    @Override
    public void onError(int code, String errmsg) {

    }

    @Override
    public void onSuccess() {
        // Reaches the chat id through the confirm's activity, so that activity's chatInfo must
        // still be set when the SDK answers.
        ConversationManager.getInstance().deleteLastMessage(confirm.activity.chatInfo.getId());
        EventBus.getDefault().post(new EventBusMode(17));
    }
}
