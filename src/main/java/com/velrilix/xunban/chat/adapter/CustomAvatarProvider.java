/*
 * Renders a custom message as a text row with two avatars and a number. The text is the
 * URL-decoded content of the message's custom JSON. The avatars are the chat partner's logo and
 * the current user's icon, with their sides chosen by the user's sex value. The number is stored
 * in the message's local custom integer, so it stays the same across rebinds.
 */
package com.velrilix.xunban.chat.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.EncodeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;
import com.velrilix.xunban.image.AvatarLoader;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class CustomAvatarProvider extends ChatItemProvider {


    public CustomAvatarProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, MessageInfo msg) {
        V2TIMCustomElem customElem = msg.getTimMessage().getCustomElem();
        String json = EncodeUtils.urlDecode(new Gson().fromJson(new String(customElem.getData()), CustomMessage.class).getContent());
        holder.setText(R.id.tv_text, json);
        // When the sex value is 1 the partner's logo goes left and the user's own icon right; any
        // other value swaps them.
        if (UserManager.get().getSex() == 1) {
            AvatarLoader.loadAvatar((ImageView) holder.getView(R.id.iv_avatar_left), chatInfo.getLogo());
            AvatarLoader.loadAvatar((ImageView) holder.getView(R.id.iv_avatar_right), UserManager.get().getIcon());
        } else {
            AvatarLoader.loadAvatar((ImageView) holder.getView(R.id.iv_avatar_left), UserManager.get().getIcon());
            AvatarLoader.loadAvatar((ImageView) holder.getView(R.id.iv_avatar_right), chatInfo.getLogo());
        }
        // A random value from 90 to 100 is generated once and kept on the message
        int intValue = msg.getTimMessage().getLocalCustomInt();
        // Zero marks the value as unset. The formula below never yields zero, so a stored value is
        // never replaced.
        if (intValue == 0) {
            // Math.random is in [0,1), so this is in [90,101) and the cast truncates it to 90–100;
            // for example, 0.5 gives 95.5 and then 95.
            double random = Math.random() * (101 - 90) + 90;
            intValue = (int) random;
            msg.getTimMessage().setLocalCustomInt(intValue);
        }
        holder.setText(R.id.time_text, intValue + "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_avatar_item_layout;
    }

    @Override
    public int getItemViewType() {
        return 0x1026;
    }

}
