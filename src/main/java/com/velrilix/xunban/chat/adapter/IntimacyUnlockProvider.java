/*
 * Renders a notice that a calling privilege has been unlocked. The text and button are chosen by
 * the type field of the JSON custom message carried in the element's bytes. The wording also
 * depends on the current user's sex from UserManager. The single tv_btn routes to a voice or video
 * handler that calls back into the chat view, and the camera button gets its listener on every
 * binding, whatever the type.
 */
package com.velrilix.xunban.chat.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class IntimacyUnlockProvider extends ChatItemProvider {

    public IntimacyUnlockProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    public int getItemViewType() {
        return 4115;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_intimacy_unlock_notice;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageInfo data) {
        V2TIMCustomElem customElem = data.getTimMessage().getCustomElem();
        String customMessageData = new String(customElem.getData());

        CustomMessage customMessage = new Gson().fromJson(customMessageData, CustomMessage.class);

        // Only the two types tested below change text or visibility; any other type leaves the
        // title, description and buttons as the layout or an earlier binding of a recycled row
        // left them.
        String phoneType = customMessage.getType();

        // 145: voice privilege unlocked, 146: video privilege unlocked
        if ("145".equals(phoneType)) {
                // A sex of 1 gets the sentence about calling her free for a minute each day; any
                // other value gets the sentence saying the other side has unlocked a free daily
                // minute.
                if (UserManager.get().getSex() == 1) {
                    helper.setText(R.id.tv_title, "亲密度已解锁甜蜜连线特权");
                    helper.setText(R.id.tv_lock_desc,"纵享和她每日免费语音聊天1分钟");
                } else {
                    helper.setText(R.id.tv_title, "亲密度已解锁甜蜜连线特权");
                    helper.setText(R.id.tv_lock_desc,"对方已解锁每日1分钟免费语音特权，快去和他连线吧~");
                }

                // setGone with false makes both the camera button and tv_btn visible, and the
                // listener set just below replaces any set by an earlier binding of a recycled
                // row.
                helper.setGone(R.id.btn_camera, false);
                helper.setGone(R.id.tv_btn, false);
                helper.setText(R.id.tv_btn, "语音通话");
                helper.getView(R.id.tv_btn).setOnClickListener(v -> onVoiceClick(v));

        } else if ("146".equals(phoneType)) {
                if (UserManager.get().getSex() == 1) {
                    helper.setText(R.id.tv_title, "亲密度已解锁永结同心特权");
                    helper.setText(R.id.tv_lock_desc,"纵享和她每日免费视频聊天1分钟");
                } else {
                    helper.setText(R.id.tv_title, "亲密度已解锁永结同心特权");
                    helper.setText(R.id.tv_lock_desc,"对方已解锁每日1分钟免费视频特权，快去和他连线吧~");
                }
                helper.setGone(R.id.btn_camera, false);
                helper.setGone(R.id.tv_btn, false);
                helper.setText(R.id.tv_btn, "视频通话");
                helper.getView(R.id.tv_btn).setOnClickListener(v -> onVideoClick(v));
        }

        View cameraBtn = helper.getView(R.id.btn_camera);

        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatView != null) {
                    chatView.onCameraClick();
                }
            }
        });
    }

    private void onVoiceClick(View v) {
        if (chatView != null){
            chatView.onTabSelected(1);
        }
    }

    private void onVideoClick(View v) {
        if (chatView != null){
            chatView.onEmojiSelected(1);
        }
    }
}
