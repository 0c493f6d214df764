/*
 * Confirm callback for the clear-history popup: after the base onConfirm, it asks the IM message
 * manager to clear this peer's one-to-one history and hands the result to ClearHistoryCallback.
 */
package com.velrilix.xunban.chat.ui;

import com.velrilix.xunban.view.TipPopView;
import com.tencent.imsdk.v2.V2TIMManager;

class ClearHistoryConfirm extends TipPopView.SimpleCallback {

    final ChatSettingActivity activity;

    ClearHistoryConfirm(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        V2TIMManager.getMessageManager().clearC2CHistoryMessage(activity.chatInfo.getId(), new ClearHistoryCallback(this));
    }
}
