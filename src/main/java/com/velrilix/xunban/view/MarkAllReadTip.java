/*
 * Confirm callback for the clear-unread tip. It runs the superclass onConfirm, then marks every
 * conversation read through ConversationManager.
 */
package com.velrilix.xunban.view;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManager;

class MarkAllReadTip extends TipPopView.SimpleCallback {
    MarkAllReadTip(BubbleChatMorePopup popup) {}

    @Override
    public void onConfirm() {
        super.onConfirm();

        ConversationManager.getInstance().markAllMassageAsRead();
    }
}
