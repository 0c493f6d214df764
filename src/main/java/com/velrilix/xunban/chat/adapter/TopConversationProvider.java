/*
 * Renders a prompt card offering to pin the current conversation to the top of the list. The
 * wording depends on the signed-in user's sex value. The button state is read from
 * ConversationManager on each bind, and tapping pins the conversation and updates the button in
 * place.
 */
package com.velrilix.xunban.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.chat.view.ChatView2;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class TopConversationProvider extends ChatItemProvider {

    public TopConversationProvider(ChatView2 chatView2, ChatInfo chatInfo) {
        super(chatView2, chatInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_top_conversation;
    }

    @Override
    public int getItemViewType() {
        return 4128;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MessageInfo data) {
        TextView title = (TextView) helper.getView(R.id.tv_title);
        TextView des = (TextView) helper.getView(R.id.tv_des);
        TextView top = (TextView) helper.getView(R.id.tv_top);

        // A sex value of 1 gets "her" wording; every other value gets "his".
        if (UserManager.get().getSex() == 1) {
            title.setText("置顶她的消息");
            des.setText("第一时间找到喜欢的她");
        } else {
            title.setText("置顶他的消息");
            des.setText("第一时间找到喜欢的他");
        }
        // Pinned state is looked up by the conversation id from ChatInfo, not from the message, so
        // every such card in one chat shows the same state.
        boolean isTop = ConversationManager.getInstance().isTopConversation(chatInfo.getId());
        if (isTop) {
            top.setSelected(true);
            top.setText("已置顶");
            // The listener is cleared because a recycled row could otherwise keep one from an
            // earlier unpinned bind.
            top.setOnClickListener(null);
        } else {
            top.setSelected(false);
            top.setText("置顶");
            // On tap the button is marked selected, relabelled and stripped of its listener right
            // after pinConversation is called, so a second tap cannot pin again.
            top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isTop) {
                        ConversationManager.getInstance().pinConversation(chatInfo.getId(), true);
                        top.setSelected(true);
                        top.setText("已置顶");
                        top.setOnClickListener(null);
                        ToastUtil.toastCenterMessage("置顶成功！");
                    }
                }
            });
        }



    }
}
