package com.velrilix.xunban.chat.gift;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.velrilix.xunban.bean.EventBusMode;

import org.greenrobot.eventbus.EventBus;

/**
 * Gift panel callback of the chat and call screens: the lottery summary message goes to the open
 * chat (which appends custom messages posted on the event bus), a balance change asks for the
 * user data to be shown again (event 14, as after a user data sync).
 */
public class GiftPanelCallback implements GiftPanel.GiftPopCallback {

    @Override
    public void onLotteryMessage(MessageInfo messageInfo) {
        if (messageInfo != null) {
            EventBus.getDefault().post(messageInfo);
        }
    }

    @Override
    public void onBalanceChanged() {
        EventBus.getDefault().post(new EventBusMode(14));
    }
}
