/*
 * Base for the chat row providers, keeping the chat view and chat info given at construction so
 * subclasses can use them while binding rows.
 */
package com.velrilix.xunban.chat.adapter;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.velrilix.xunban.chat.view.ChatView2;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public abstract class ChatItemProvider extends BaseItemProvider<MessageInfo> {

    protected ChatView2 chatView;
    protected ChatInfo chatInfo;

    public ChatItemProvider(ChatView2 chatView, ChatInfo chatInfo) {
        this.chatView = chatView;
        this.chatInfo = chatInfo;
    }
}
