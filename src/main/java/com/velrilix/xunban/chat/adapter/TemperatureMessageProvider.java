/*
 * Renders a temperature notice between two avatars: the partner's logo from the chat info on the
 * left and the current user's icon on the right. The value comes from the URL-decoded content of
 * the JSON custom message. The more and heart buttons call back into the chat view.
 */
package com.velrilix.xunban.chat.adapter;

import android.view.View;

import com.blankj.utilcode.util.EncodeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.math.BigDecimal;

public class TemperatureMessageProvider extends ChatItemProvider {

    public TemperatureMessageProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    public int getItemViewType() {
        return 4114;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_temperature_notice;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageInfo data) {
        RoundedImageView leftIcon = helper.getView(R.id.left_icon);
        RoundedImageView rightIcon = helper.getView(R.id.right_icon);
        V2TIMCustomElem customElem = data.getTimMessage().getCustomElem();
        String customMessageData = new String(customElem.getData());

        CustomMessage customMessage = new Gson().fromJson(customMessageData, CustomMessage.class);
        String content = EncodeUtils.urlDecode(customMessage.getContent());
        // Rounds half up to two places, then prints the double, so trailing zeros drop: content
        // 36.567 shows 36.57℃ and 36.50 shows 36.5℃. Content that is not a decimal number makes
        // the BigDecimal constructor throw NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(content).setScale(2, BigDecimal.ROUND_HALF_UP);
        helper.setText(R.id.tv_temperature, bigDecimal.doubleValue() + "℃");

        AvatarLoader.loadAvatar(leftIcon, chatInfo.getLogo());
        AvatarLoader.loadAvatar(rightIcon, UserManager.get().getIcon());

        helper.getView(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatView != null) {
                    chatView.onMoreClick();
                }
            }
        });

        // The heart button only passes 5 to onEmojiSelected on the chat view; the callback decides
        // what follows.
        helper.getView(R.id.btn_heart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatView != null) {
                    chatView.onEmojiSelected(5);
                }
            }
        });
    }
}
