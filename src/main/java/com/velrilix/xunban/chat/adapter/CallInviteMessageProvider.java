/*
 * Binds the call-invite card. convert parses the custom message and picks the title, note, button
 * labels and background image from its type field. It then wires the voice and video buttons to
 * the chat view. Type "8" also depends on the current user's sex value from UserManager, "150" and
 * "127" share one plain layout, and "126" shows an extra note.
 */
package com.velrilix.xunban.chat.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 电话邀请
 */
public class CallInviteMessageProvider extends ChatItemProvider {

    public CallInviteMessageProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageInfo data) {
        V2TIMMessage message = data.getTimMessage();
        V2TIMCustomElem elem = message.getCustomElem();
        // The whole payload is a CustomMessage JSON, and only its type field is read here.
        CustomMessage customMessage = new Gson().fromJson(new String(elem.getData()), CustomMessage.class);
        String type = customMessage.getType();

        // Two separate if-chains follow, but since type is a single string at most one branch
        // runs. A type outside 8, 150, 126 and 127 sets no text or image here.
        if ("8".equals(type)) {
            if (UserManager.get().getSex() == 1) {
                // setGone(id, false) shows the note and setGone(id, true) hides it, so each branch
                // sets the note's visibility explicitly.
                helper.setGone(R.id.tv_note,false);
                helper.setText(R.id.tv_note, "解锁新功能，快来看看她的美貌。");
                helper.setText(R.id.tv_title,"亲密度提升至0.2℃");
                helper.setText(R.id.tv_voice,"语音连麦");
                helper.setText(R.id.tv_video,"视频连麦");
                helper.setImageResource(R.id.iv_bg,2131231581);
            }else {
                helper.setGone(R.id.tv_note,true);
                helper.setText(R.id.tv_title,"免费邀请Ta连麦");
                helper.setText(R.id.tv_voice,"语音连麦");
                helper.setText(R.id.tv_video,"视频连麦");
                helper.setImageResource(R.id.iv_bg,2131230995);
            }
        } else if ("150".equals(type)) {
            helper.setGone(R.id.tv_note,true);
            helper.setText(R.id.tv_title,"免费邀请Ta连麦");
            helper.setText(R.id.tv_voice,"语音连麦");
            helper.setText(R.id.tv_video,"视频连麦");
            helper.setImageResource(R.id.iv_bg,2131230995);
        }

        if ("126".equals(type)) {
            helper.setGone(R.id.tv_note,false);
            helper.setText(R.id.tv_note, "试试新的交流方式，深入了解Ta");
            helper.setText(R.id.tv_title,"聊了这么久");
            helper.setText(R.id.tv_voice,"语音连麦");
            helper.setText(R.id.tv_video,"视频连麦");
            helper.setImageResource(R.id.iv_bg,2131230996);
        } else if ("127".equals(type)) {
            helper.setGone(R.id.tv_note,true);
            helper.setText(R.id.tv_title,"免费邀请Ta连麦");
            helper.setText(R.id.tv_voice,"语音连麦");
            helper.setText(R.id.tv_video,"视频连麦");
            helper.setImageResource(R.id.iv_bg,2131230995);
        }

        // The listeners are set on every bind; neither reads the message, they only forward to
        // chatView.
        helper.getView(R.id.tv_voice).setOnClickListener(this::onVoiceCallClick);
        helper.getView(R.id.tv_video).setOnClickListener(this::onVideoCallClick);
    }

    //语音
    private void onVoiceCallClick(View view) {
        // The voice button forwards to chatView.onTabSelected(1); nothing happens when no chat
        // view is attached.
        if (chatView != null) {
            chatView.onTabSelected(1);
        }
    }

    //视频
    private void onVideoCallClick(View view) {
        // The video button forwards to chatView.onEmojiSelected(1), the same call the intimacy
        // card's video button makes.
        if (chatView != null) {
            chatView.onEmojiSelected(1);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131558798;
    }

    @Override
    public int getItemViewType() {
        // View type key the adapter uses to pick this provider.
        return 4102;
    }
}
