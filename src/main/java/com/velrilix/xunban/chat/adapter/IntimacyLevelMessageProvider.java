/*
 * Binds an intimacy-level card. convert reads the custom message type to pick the title and loads
 * two rounded avatars, whose sides depend on the current user's sex value. It also wires the video
 * button to the chat view. The current user's icon comes from UserManager as a path and gets the
 * fixed storage host prepended, while the partner's logo from chatInfo is used as given.
 */
package com.velrilix.xunban.chat.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 亲密度
 */
public class IntimacyLevelMessageProvider extends ChatItemProvider {

    public IntimacyLevelMessageProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageInfo data) {
        V2TIMMessage message = data.getTimMessage();
        V2TIMCustomElem elem = message.getCustomElem();
        CustomMessage customMessage = new Gson().fromJson(new String(elem.getData()), CustomMessage.class);
        String type = customMessage.getType();

        // Type "8" gives the 0.2℃ title and "150" gives the 0.5℃ one; any other type leaves the
        // title as it was.
        if ("8".equals(type)) {
            helper.setText(R.id.tv_title,"达到亲密度0.2℃");
        }else if ("150".equals(type)) {
            helper.setText(R.id.tv_title,"达到亲密度0.5℃");
        }
        RoundedImageView iv_left = (RoundedImageView) helper.getView(R.id.riv_left);
        RoundedImageView iv_right = (RoundedImageView) helper.getView(R.id.riv_right);
        // With a sex value of 1, the current user's avatar goes on the left and the partner's on
        // the right; any other value swaps them.
        if (UserManager.get().getSex() == 1){
            GlideEngine.loadCornerImage(iv_left, "http://cos.chatapp.example" + UserManager.get().getIcon(), null, 0);
            GlideEngine.loadCornerImage(iv_right, chatInfo.getLogo(), null, 0);
        }else {
            GlideEngine.loadCornerImage(iv_left, chatInfo.getLogo(), null, 0);
            GlideEngine.loadCornerImage(iv_right, "http://cos.chatapp.example" + UserManager.get().getIcon(), null, 0);
        }

        helper.getView(R.id.tv_video).setOnClickListener(this::onVideoCallClick);
    }


    //视频
    private void onVideoCallClick(View view) {
        if (chatView != null) {
            // Same call as the call-invite card's video button; it does nothing without a chat
            // view.
            chatView.onEmojiSelected(1);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131558795;
    }

    @Override
    public int getItemViewType() {
        return 4129;
    }
}
