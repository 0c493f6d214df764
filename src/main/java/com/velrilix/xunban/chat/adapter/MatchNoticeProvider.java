/*
 * Shows a match notice row with two images and a prompt. The custom element's JSON is parsed into
 * CustomMessage without URL decoding. Its man and woman hand image paths are appended to a fixed
 * base address and loaded into the left and right image views. The current user's sex value picks
 * which of two fixed prompt texts is shown and which side each image takes.
 */
package com.velrilix.xunban.chat.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MatchNoticeProvider extends ChatItemProvider{

    public MatchNoticeProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    public void convert(BaseViewHolder holder, MessageInfo msg) {
        RoundedImageView iv_left = holder.getView(R.id.iv_left);
        RoundedImageView iv_right = holder.getView(R.id.iv_right);
        V2TIMCustomElem customElem = msg.getTimMessage().getCustomElem();
        CustomMessage customMessage = new Gson().fromJson(new String(customElem.getData()), CustomMessage.class);
        new RequestOptions().placeholder(R.drawable.custom_ic_default_img);
        // With sex value 1 the man's image goes left and the woman's right; any other value swaps
        // the sides and uses the other prompt.
        if (UserManager.get().getSex() == 1) {
            holder.setText(R.id.tv_text, "丘比特发现她对你有意思，赶紧聊聊吧，别错过缘分");
            // The path is appended directly to the base address with no separator added, and a
            // null path becomes the text "null".
            GlideEngine.loadCornerImage(iv_left, "http://media.example" + customMessage.getManHandImg(), null, 0);
            GlideEngine.loadCornerImage(iv_right, "http://media.example" + customMessage.getWomanHandImg(), null, 0);
        } else {
            holder.setText(R.id.tv_text, "丘比特发现他对你有意思，赶紧聊聊吧，别错过缘分");
            GlideEngine.loadCornerImage(iv_right, "http://media.example" + customMessage.getManHandImg(), null, 0);
            GlideEngine.loadCornerImage(iv_left, "http://media.example" + customMessage.getWomanHandImg(), null, 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.match_notice_item_layout;
    }
    @Override
    public int getItemViewType() {
        return 0x1008;
    }
}
