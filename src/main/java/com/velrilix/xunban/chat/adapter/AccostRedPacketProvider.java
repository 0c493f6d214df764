/*
 * Renders an accost red-packet chat message inside the shared message frame from
 * BaseMessageProvider. bindContent decodes the custom element's JSON payload and pulls a
 * URL-encoded greeting out of a nested JSON string. It then shows the greeting, with emoji
 * handling, next to a fixed red-packet image. The text color depends on whether the current user
 * sent the message, and a long press on the bubble is handed to the chat view.
 */
package com.velrilix.xunban.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 搭讪红包
 */
public class AccostRedPacketProvider extends BaseMessageProvider {



    public AccostRedPacketProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    protected int getContentLayoutId() {
        // Fixed layout resource id for the bubble content, used as given.
        return 2131558775;
    }

    @Override
    protected boolean isNameVisible(MessageInfo msg) {
        // The sender name is shown for every message of this kind, sent or received.
        return true;
    }

    @Override
    protected void bindContent(BaseViewHolder helper, MessageInfo data, int position) {

        TextView textView = helper.getView(R.id.text_message);
        ImageView iv_red = helper.getView(R.id.iv_red);

        V2TIMMessage message = data.getTimMessage();
        V2TIMCustomElem elem = message.getCustomElem();
        // The custom element's bytes are read as a string and parsed by Gson. The content field
        // holds a second JSON object, which is parsed next with fastjson.
        CustomMessage customMessage = new Gson().fromJson(new String(elem.getData()), CustomMessage.class);

        JSONObject contentJson = JSON.parseObject(customMessage.getContent());
        String accostText = EncodeUtils.urlDecode(contentJson.getString("accostText"));
        // An empty or missing greeting, e.g. an accostText of "", falls back to the default label.
        if (StringUtils.isEmpty(accostText))accostText = "搭讪红包";

        iv_red.setImageResource(2131231263);
        // FaceManager renders the greeting so that emoji codes in it are handled, rather than
        // using a plain setText.
        FaceManager.handlerEmojiText(textView, accostText, false);
        if (data.isSelf()) {
            textView.setTextColor(getContext().getResources().getColor(2131099717));
        } else {
            textView.setTextColor(getContext().getResources().getColor(2131099716));
        }

        // The long press is consumed only when a chat view is attached; otherwise it returns false
        // so the press propagates.
        contentContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (chatView != null) {
                    chatView.onMessageAvatarClick(position, data, contentContainer);
                    return true;
                }
                return false;
            }
        });
    }





    @Override
    public int getItemViewType() {
        // View type key the adapter uses to match items of this kind to this provider.
        return 4098;
    }
}
