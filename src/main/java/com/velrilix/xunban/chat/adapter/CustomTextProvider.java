/*
 * Shows a custom message as a plain text row: the custom element's bytes are read as a string,
 * parsed into CustomMessage, and the URL-decoded content is set on the row's text view.
 */
package com.velrilix.xunban.chat.adapter;

import com.blankj.utilcode.util.EncodeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class CustomTextProvider extends ChatItemProvider {

    public CustomTextProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    public void convert(BaseViewHolder holder, MessageInfo msg) {
        V2TIMCustomElem customElem = msg.getTimMessage().getCustomElem();
        // Same decoding as the other custom providers: parse CustomMessage, then pass its content
        // through EncodeUtils.urlDecode.
        String json = EncodeUtils.urlDecode(new Gson().fromJson(new String(customElem.getData()), CustomMessage.class).getContent());

        // The decoded content is shown as it is, with no further parsing.
        holder.setText(R.id.tv_text, json);
    }

    @Override
    public int getLayoutId() {
        return com.tencent.qcloud.tim.uikit.R.layout.custom_text_item_layout;
    }

    @Override
    public int getItemViewType() {
        return 0x1003;
    }
}
