package com.velrilix.xunban.chat.view;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Callbacks from the chat message area for input taps and message long presses.
 */
public interface ChatActionListener {
    void onInputAreaClick();

    /**
     * selfMessage and showMenu are passed through as given; this interface does not decide them.
     */
    void onMessageLongPress(MessageInfo messageInfo, boolean selfMessage, boolean showMenu);
}
