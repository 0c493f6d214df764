/*
 * Listener for incoming custom chat messages and for speed-dating payloads, each delivered to its
 * own callback.
 */
package com.velrilix.xunban.chat.view;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.SpeedDatingBean;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessage;

public interface CustomMessageListener {
    void onCustomMessage(CustomMessage customMessage);
    void onSpeedDating(SpeedDatingBean speedDatingBean);
}
