/*
 * Provides a row type that only shows its fixed layout; convert binds nothing from the message, so
 * every message of this type looks the same.
 */
package com.velrilix.xunban.chat.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.chat.view.ChatView2;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class EmptyMessageProvider2  extends ChatItemProvider{

    public EmptyMessageProvider2(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_empty_msg_item_layout;
    }
    @Override
    public int getItemViewType() {
        return 0x1017;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageInfo data) {

    }

}
