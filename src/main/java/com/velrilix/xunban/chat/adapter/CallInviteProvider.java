/*
 * Shows a call invitation card built from the custom JSON payload of a message, with a call button
 * and a gift button. The payload type sets both the label of the call button and the ChatView2
 * callback a tap runs. The gift button always calls onMoreClick.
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

public class CallInviteProvider extends ChatItemProvider {
    public CallInviteProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_layout_download_card_adapter;
    }

    @Override
    public int getItemViewType() {
        return 4105;
    }

    @Override
    public void convert(BaseViewHolder helper, final MessageInfo data) {
        V2TIMCustomElem customElem = data.getTimMessage().getCustomElem();
        // The bytes of the custom element are decoded with the platform default charset and parsed
        // by Gson into CustomMessage; only its type is read.
        CustomMessage customMessage = new Gson().fromJson(new String(customElem.getData()), CustomMessage.class);
        String type = customMessage.getType();
        // Types "109" and "118" label the button 视频连麦 and tap into onEmojiSelected(1). Every other
        // type, including a null one, gets 语音连麦 and onTabSelected(1).
        if ("109".equals(type) || "118".equals(type)) {
            helper.setText(R.id.video_call_layout, "视频连麦");

        } else {
            helper.setText(R.id.video_call_layout, "语音连麦");

        }
        helper.getView(R.id.video_call_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(chatView != null){
                    if ("109".equals(type) || "118".equals(type)) {
                        chatView.onEmojiSelected(1);
                    } else {
                        chatView.onTabSelected(1);
                    }
                }
            }
        });

        helper.getView(R.id.send_gift_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatView != null) {
                    chatView.onMoreClick();
                }
            }
        });
    }
}
