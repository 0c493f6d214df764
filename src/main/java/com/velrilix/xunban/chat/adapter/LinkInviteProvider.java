/*
 * Renders a one-line notice with an action button for several custom message types. These cover
 * real-person verification invites, matches missed for lack of coins or by refusal, and call
 * invitations that were missed, hit a busy user or were refused. convert sets both texts from the
 * type, and the button forwards to a chat view callback chosen by the same type.
 */
package com.velrilix.xunban.chat.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 文件描述：连麦邀请
 */
public class LinkInviteProvider extends ChatItemProvider {
    public LinkInviteProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_link_invite;
    }

    @Override
    public int getItemViewType() {
        return 4100;
    }

    @Override
    public void convert(BaseViewHolder helper, final MessageInfo data) {

        V2TIMCustomElem customElem = data.getTimMessage().getCustomElem();
        // Only the type field of the JSON is read. It is final so the click listener can capture
        // it.
        final String type = new Gson().fromJson(new String(customElem.getData()), CustomMessage.class).getType();
        if ("5".equals(type)) {
            // 真人认证
            helper.setText(R.id.tv_text, "对方邀请您进行真人认证");
            helper.setText(R.id.tv_lianmai, "立即认证");
        } else if ("106".equals(type) || "110".equals(type)) {
            helper.setText(R.id.tv_text, "您的金币不足错过了一段缘分，");
            helper.setText(R.id.tv_lianmai, "找回缘分");
        } else if ("108".equals(type) || "112".equals(type)) {
            helper.setText(R.id.tv_text, "您拒绝了一段缘分，");
            helper.setText(R.id.tv_lianmai, "找回缘分");
        } else if ("117".equals(type) || "121".equals(type)) {
            // 根据连麦状态显示
            helper.setText(R.id.tv_text, "由于超时您错过了和" + chatInfo.getChatName() + "的连麦！");
            helper.setText(R.id.tv_lianmai, "立即回拨");
        } else if ("116".equals(type) || "120".equals(type)) {
            helper.setText(R.id.tv_text, "由于对方当前繁忙未接到您的连麦邀请");
            helper.setText(R.id.tv_lianmai, "立即回拨");

        } else if ("123".equals(type) || "119".equals(type)) {
            helper.setText(R.id.tv_text, "您拒绝了对方的连麦邀请");
            helper.setText(R.id.tv_lianmai, "立即回拨");

        }
        // For a type that matches no branch, neither text is set and the click does nothing.
        helper.getView(R.id.tv_lianmai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (chatView != null) {
                    // Type 5 calls onKeyboardShow. Types 106, 108, 116, 117 and 119 call
                    // onTabSelected(1), and types 110, 112, 120, 121 and 123 call
                    // onEmojiSelected(1). A null chatView ignores the tap.
                    if ("5".equals(type)) {
                        // 真人认证
                        chatView.onKeyboardShow();
                    } else if ("106".equals(type) || "108".equals(type) || "116".equals(type) || "117".equals(type) || "119".equals(type)) {
                        chatView.onTabSelected(1);
                    } else if ("110".equals(type) || "112".equals(type) || "120".equals(type) || "121".equals(type) || "123".equals(type)) {
                        chatView.onEmojiSelected(1);
                    }
                }
            }
        });

    }
}
