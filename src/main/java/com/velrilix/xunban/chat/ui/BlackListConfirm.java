/*
 * Confirm callback for the block popup that runs the activity's two-step block once the user
 * accepts.
 */
package com.velrilix.xunban.chat.ui;

import com.velrilix.xunban.view.TipPopView;

class BlackListConfirm extends TipPopView.SimpleCallback {

    final ChatSettingActivity activity;


    BlackListConfirm(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.pullBlack();
    }
}
