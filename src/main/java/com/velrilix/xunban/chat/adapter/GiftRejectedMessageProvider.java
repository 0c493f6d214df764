/*
 * Shows a one-line notice that a gift invitation was declined, worded by who sent the message.
 */
package com.velrilix.xunban.chat.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.chat.view.ChatView2;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 拒绝礼物
 */
public class GiftRejectedMessageProvider extends ChatItemProvider {

    public GiftRejectedMessageProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageInfo data) {
        V2TIMMessage message = data.getTimMessage();
        // A self-sent notice says the current user declined the other side's gift invitation; a
        // received one says the other side declined.
        if (message.isSelf())
            helper.setText(R.id.tv_text, "您已拒绝对方的礼物邀请");
        else
            helper.setText(R.id.tv_text, "对方已拒绝您的礼物邀请");
    }

    @Override
    public int getLayoutId() {
        return 2131558783;
    }

    @Override
    public int getItemViewType() {
        return 4118;
    }
}
