/*
 * Renders a warning card for custom message type "12", stating that the user has not passed
 * real-person verification. Its button calls the chat view's onSystemNotice with this chat's id.
 * Other types get no text and a button that does nothing.
 */
package com.velrilix.xunban.chat.adapter;

import android.view.View;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class RealPersonAuthProvider extends ChatItemProvider {
    public RealPersonAuthProvider(ChatView2 chatView2, ChatInfo chatInfo) {
        super(chatView2, chatInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_real_person_auth;
    }

    @Override
    public int getItemViewType() {
        return 4101;
    }

    @Override
    public void convert(BaseViewHolder helper, final MessageInfo data) {
        V2TIMCustomElem customElem = data.getTimMessage().getCustomElem();
        // Only the type is read from the JSON here; the raw payload is turned back into a string
        // below just for logging.
        String type = new Gson().fromJson(new String(customElem.getData()), CustomMessage.class).getType();
        // 真人认证
        if ("12".equals(type)) {
            //根据自定义消息拿到了Content
            String content = new String(customElem.getData());
            // The payload is URL-decoded only for the log line; the texts shown do not depend on
            // it.
            LogUtils.iTag("孙悟空IM消息", EncodeUtils.urlDecode(content));
            helper.setText(R.id.tv_text, "当前用户未通过真人认证，请谨慎交流 点击");
            helper.setText(R.id.tv_lianmai, "邀请认证");
        }

        // type is effectively final, which lets the listener capture it.
        helper.getView(R.id.tv_lianmai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReAuthClick(type, v);
            }
        });
    }

    /**
     * For type "12", passes the conversation id from ChatInfo with the fixed code "6" and an empty
     * string. A null chatView or any other type does nothing.
     */
    private void onReAuthClick(String type, View v) {
        if (chatView != null) {
            if ("12".equals(type)) {
                chatView.onSystemNotice(chatInfo.getId(), "6", "");
            }
        }
    }
}
