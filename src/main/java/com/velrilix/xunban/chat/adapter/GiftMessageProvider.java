/*
 * Renders a gift message by decoding the custom element's bytes as JSON into a CustomMessage, then
 * decoding its sub-content string as a second JSON object that describes the gift. Messages sent
 * by the current user show an invitation sentence. Received ones show the gift name, total value
 * and icon, plus delete and resend buttons that call back into the chat view.
 */
package com.velrilix.xunban.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.home.Gift;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class GiftMessageProvider extends ChatItemProvider {

    public GiftMessageProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    public int getItemViewType() {
        return 4117;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_gift_send;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageInfo data) {
        V2TIMCustomElem customElem = data.getTimMessage().getCustomElem();

        // The bytes are decoded with the platform default charset, and the resulting JSON string
        // is parsed twice: outer envelope first, inner gift second.
        String customMessageData = new String(customElem.getData());
        CustomMessage customMessage = new Gson().fromJson(customMessageData, CustomMessage.class);
        Gift gift = new Gson().fromJson(customMessage.getSubContent(), Gift.class);
        // A sub-content that Gson parses to null, such as an empty string, leaves the row unbound.
        if (gift == null) {
            return;
        }
        // For own messages the icon container and sentence are made visible and the invite view is
        // hidden; the other branch flips all three.
        if (data.isSelf()){
            helper.setGone(R.id.gift_icon_container,false);
            helper.setGone(R.id.tv_text,false);
            helper.setGone(R.id.invite,true);
            helper.setText(R.id.tv_text,"已邀请对方给您送出"+gift.getGiftName() +"x"+gift.getGiftNum());
        }else{
            helper.setText(R.id.tv_gift_name, gift.getGiftName() + "x" + gift.getGiftNum());
            // Shows the total rather than the unit value: a gift worth 10 sent 3 times displays
            // 30.
            helper.setText(R.id.tv_gift_value, gift.getGiftValue() * gift.getGiftNum() + "");

            helper.setGone(R.id.gift_icon_container,true);
            helper.setGone(R.id.tv_text,true);
            helper.setGone(R.id.invite,false);
            ImageView imageView = helper.getView(R.id.gift_icon);

            // The icon field is a relative path, appended to a fixed media host before Glide loads
            // it into the row.
            String iconUrl = "http://cos.media.example/app/gift/" + gift.getGiftIcon();

            Glide.with(getContext())
                    .load(iconUrl)
                    .into(imageView);
            helper.getView(R.id.btn_delete_message).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatView != null) {
                        chatView.onMessageDelete(data);
                    }
                }
            });
            helper.getView(R.id.btn_resend_message).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatView != null) {
                        chatView.onMessageResend(data);
                    }
                }
            });
        }



    }
}
