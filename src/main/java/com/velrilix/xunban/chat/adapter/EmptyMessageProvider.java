/*
 * Provides a placeholder row that binds nothing, giving messages of this view type a fixed empty
 * layout.
 */
package com.velrilix.xunban.chat.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.chat.view.ChatView2;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 空消息
 */
public class EmptyMessageProvider extends ChatItemProvider {

    public EmptyMessageProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    /**
     * Nothing is bound, so the layout looks the same for every message.
     */
    @Override
    public void convert(BaseViewHolder helper, MessageInfo data) {
    }

    @Override
    public int getLayoutId() {
        return 2131558601;
    }

    @Override
    public int getItemViewType() {
        return 4096;
    }
}
