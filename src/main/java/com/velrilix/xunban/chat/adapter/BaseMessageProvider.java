/*
 * Binds the parts of a chat row that every message type shares, then passes the row to a subclass.
 * convertContent runs a fixed sequence: avatar, resend and sending indicators, bubble background,
 * read label, name, body placement and click listeners, and calls bindContent last. Holders are
 * recycled, so each step writes its views on every path and no row keeps the previous message's
 * state. leftTag, rightTag, statusLayout, contentContainer, bodyLayout and chatView are inherited
 * from the parent class.
 */
package com.velrilix.xunban.chat.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.app.LBApplication;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.image.AvatarLoader;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public abstract class BaseMessageProvider extends BaseMessageProvider2 {

    public BaseMessageProvider(ChatView2 chatView, ChatInfo info) {
        super(chatView, info);
    }

    /**
     * Called at the end of convertContent, so a subclass can override anything the shared steps
     * set, such as leftTag or group_voice_read_view, for its own message type.
     */
    protected abstract void bindContent(BaseViewHolder baseViewHolder, MessageInfo item, int position);

    @Override
    public void convertContent(@NonNull final BaseViewHolder helper, final MessageInfo data, final int position) {
        setAvatar(helper, data);
        updateResendStatus(helper, data);
        updateSendingStatus(helper, data);
        setBubbleBackground(helper, data);
        updateReadStatus(data);
        hideCloudCardTag(data);
        if(isNameVisible(data)) {
            helper.setGone(R.id.name_group_tv, false);
        } else {
            helper.setGone(R.id.name_group_tv, true);
        }
        LinearLayout layout = helper.getView(R.id.content_start_layout);
        // Self messages append the body after the other children of content_start_layout, and
        // other messages insert it at index 0, so its order flips between sides. It is removed
        // first because a recycled row may already hold it in the other position, and adding a
        // view that still has a parent throws.
        if(data.isSelf()){
            layout.removeView(bodyLayout);
            layout.addView(bodyLayout);
        }else {
            layout.removeView(bodyLayout);
            layout.addView(bodyLayout,0);
        }

        layout.setVisibility(View.VISIBLE);
        // Hidden here for every type; bindContent runs afterwards and may show it again, as the
        // voice provider does for received clips that have not been played.
        helper.setGone(R.id.group_voice_read_view, true);
        setClickListeners(helper, data);
        bindContent(helper, data, position);
    }

    /**
     * 设置头像
     * @param data
     */
    private void setAvatar(BaseViewHolder helper, final MessageInfo data) {
        V2TIMMessage timMessage = data.getTimMessage();
        RoundedImageView tvLeftHeadView = helper.getView(R.id.tv_lefthead);
        RoundedImageView rightHead = helper.getView(R.id.tv_righthead);
        // Only one head is visible: the right one for self messages and the left one for others.
        if(data.isSelf()){
            tvLeftHeadView.setVisibility(View.GONE);
            rightHead.setVisibility(View.VISIBLE);
        }else {
            tvLeftHeadView.setVisibility(View.VISIBLE);
            rightHead.setVisibility(View.GONE);
        }

        // A sender of "administrator" gets the bundled chat icon on the left head instead of a
        // loaded image.
        if ("administrator".equals(data.getFromUser())){
            tvLeftHeadView.setImageResource(R.mipmap.chat_icon);
        }else {
            String face = timMessage.getFaceUrl();
            if (!TextUtils.isEmpty(face)) {
                // A relative face path gets the storage base address in front, so "/u/1.png"
                // becomes that address followed by "/u/1.png". Self messages ignore the message
                // face and always load the current user's icon.
                if (!face.startsWith("http://") && !face.startsWith("https://")) {
                    face = "http://cos.example" + face;
                }

                if (data.isSelf()) {
                    AvatarLoader.loadAvatar(rightHead, UserManager.get().getIcon());
                } else {
                    AvatarLoader.loadAvatar(tvLeftHeadView, face);
                }

            } else {
                if (data.isSelf()) {
                    AvatarLoader.loadAvatar(rightHead, UserManager.get().getIcon());
                } else {
                    AvatarLoader.loadAvatar(tvLeftHeadView, face);
                }
            }
        }
    }

    /**
     * 消息发送状态
     *
     * @param helper viewholder
     * @param msg    消息
     */
    private void updateResendStatus(final BaseViewHolder helper, MessageInfo msg) {
        // For self messages, the resend icon shows when sending failed or the local custom data is
        // "Local" or "Sensitive", and statusLayout is hidden in exactly those cases. Received
        // messages show neither.
        if (msg.isSelf()) {

                if(msg.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL || "Local".equals(msg.getTimMessage().getLocalCustomData()) ||"Sensitive".equals(msg.getTimMessage().getLocalCustomData())) {
                    helper.setGone(R.id.right_personnel_send_again_iv,false);
                    statusLayout.setVisibility(View.GONE);
                }else {
                    helper.setGone(R.id.right_personnel_send_again_iv,true);
                    statusLayout.setVisibility(View.VISIBLE);
                }

        } else {
            helper.setGone(R.id.right_personnel_send_again_iv,true);
            statusLayout.setVisibility(View.GONE);

        }
    }

    /**
     * 消息发送状态
     *
     * @param helper viewholder
     * @param msg    消息
     */
    private void updateSendingStatus(final BaseViewHolder helper, MessageInfo msg) {
        if (msg.isSelf()) {

            // The loading view shows only for self messages still in flight: any status other than
            // failed, succeeded or normal that the peer has not yet read.
            if(msg.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL || msg.getStatus() == MessageInfo.MSG_STATUS_SEND_SUCCESS
                    || msg.getStatus() == MessageInfo.MSG_STATUS_NORMAL || msg.isPeerRead()) {
                helper.setGone(R.id.right_personnel_chat_message_loading_ll,true);
            }else {
                helper.setGone(R.id.right_personnel_chat_message_loading_ll,false);
            }

        } else {
            helper.setGone(R.id.right_personnel_chat_message_loading_ll,true);
        }
    }
    /**
     * 更新已读未读
     *
     * @param msg    消息
     */
    private void updateReadStatus(final MessageInfo msg) {
        // 仅自己的消息设置是否已读标志
        if (msg.isSelf() && msg.getStatus() == MessageInfo.MSG_STATUS_SEND_SUCCESS) {
            // The read or unread label appears only for VIP users in one-to-one chats. Group
            // messages and non-VIP users get no label.
            if( UserManager.get().isVip()){
                if(!msg.isGroup()) {
                    if (msg.isPeerRead()) {
                        leftTag.setVisibility(View.VISIBLE);
                        leftTag.setText("已读");
                    } else {
                        leftTag.setVisibility(View.VISIBLE);
                        leftTag.setText("未读");
                    }
                } else {
                    leftTag.setVisibility(View.GONE);
                }
            }else {
                leftTag.setVisibility(View.GONE);
            }

        } else {
            leftTag.setVisibility(View.GONE);
        }
    }

    private void hideCloudCardTag(MessageInfo msg) {
        String cloudCustomData = msg.getTimMessage().getCloudCustomData();
        if (!com.blankj.utilcode.util.StringUtils.isEmpty(cloudCustomData) && cloudCustomData.contains("ChatCard")) {
            rightTag.setVisibility(View.GONE);
        } else {
            rightTag.setVisibility(View.GONE);
        }
    }

    private void setBubbleBackground(BaseViewHolder helper, MessageInfo bean) {
        if(bean.isSelf()) {
            // newDrawable gives each bubble its own Drawable instance, so state set on one row
            // does not change other rows that share the cached resource.
            contentContainer.setBackground(LBApplication.getInstance().getResources().getDrawable(R.drawable.right_chat_bg).getConstantState().newDrawable());
        } else {
            contentContainer.setBackground(LBApplication.getInstance().getResources().getDrawable(R.drawable.left_chat_bg).getConstantState().newDrawable());
        }
    }

    /**
     * 点击事件绑定
     */
    protected void setClickListeners(BaseViewHolder helper, MessageInfo bean) {
        // Listeners are reset on every bind, replacing those of a recycled view, so each lambda
        // captures the message now shown. The left head calls onAvatarClick with that message, and
        // the right head calls onResendClick.
        helper.getView(R.id.tv_lefthead).setOnClickListener(v -> onAvatarClick(bean, v));
        helper.getView(R.id.tv_righthead).setOnClickListener(v -> onResendClick(v));
    }

    /**
     * Defaults to hiding name_group_tv; subclasses override it to show the name.
     */
    protected boolean isNameVisible(MessageInfo msg) {
        return false;
    }

    /**
     * 头像点击事件
     *
     * @param view view
     */
    private void onAvatarClick(MessageInfo msg, View view) {
        // Clicks are ignored while no chat view is set; otherwise the sender ID goes to
        // onTitleChanged.
        if (chatView != null) {
            chatView.onTitleChanged(msg.getFromUser());
        }
    }

    private void onResendClick(View view) {
        if (chatView != null) {
            chatView.onPageReset();
        }
    }
}
