package com.velrilix.xunban.chat.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.helper.ImNotifyManager;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.utils.DateFormatter;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.ScriptReportDelegate;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：会话适配器
 */
public class ConversationAdapter extends BaseQuickAdapter<ConversationInfo, BaseViewHolder> {

    /**
     * Toggled only through setEditMode, which rebinds every row.
     */
    private boolean editMode = false;

    public ConversationAdapter(int layoutId, List<ConversationInfo> datas) {
        super(layoutId, datas);
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConversationInfo conversation) {
        // Rows are recycled, so every view touched here must be set in both branches. A value set
        // in one branch only would leak into the next conversation bound to that row.
        if (conversation.isTop()) {
            helper.setBackgroundResource(R.id.conversation_layout, R.drawable.corners_3_bg);
        } else {
            helper.setBackgroundResource(R.id.conversation_layout, R.drawable.translucent_bg);
        }
        RoundedImageView leftIcon = helper.getView(R.id.conversation_icon);
        leftIcon.setTag(R.id.conversation_icon, conversation);
        helper.itemView.setAccessibilityDelegate(new ScriptReportDelegate());
        TextView tvContent = helper.getView(R.id.conversation_last_msg);
        if (conversation.getUnRead() > 0) {
            tvContent.setTextColor(Color.parseColor("#FF6B91"));
        }else {
            tvContent.setTextColor(Color.parseColor("#999999"));
        }

        if (conversation.getLastMessage() != null && conversation.getLastMessage().getTimMessage() != null) {
            FaceManager.handlerEmojiText(tvContent, ImNotifyManager.getMessageContent(conversation.getLastMessage().getTimMessage()), false);
        }else {
            FaceManager.handlerEmojiText(tvContent, "", false);
        }

        TextView unread = helper.getView(R.id.unread_num);
        if (conversation.getUnRead() > 0) {
            unread.setVisibility(View.VISIBLE);
            // Counts above 99 are capped at the text "99+".
            if (conversation.getUnRead() > 99) {
                unread.setText("99+");
            } else {
                unread.setText(conversation.getUnRead() + "");
            }
        } else {
            unread.setVisibility(View.INVISIBLE);
        }

        TextView time = helper.getView(R.id.conversation_last_msg_time);
        // The "administrator" conversation is the broadcast channel. It gets a fixed icon and
        // title, its time is hidden, and its checkbox is hidden in edit mode.
        if ("administrator".equals(conversation.getId())) {
            helper.setGone(R.id.master_top_iv, false);
            helper.setGone(R.id.conversation_title_city, true);
            helper.setImageResource(R.id.master_top_iv, R.mipmap.icon_admin);
            Glide.with(getContext()).load(R.drawable.icon_admin_head).into(leftIcon);
            helper.setText(R.id.conversation_title, R.string.broadcast);
            time.setVisibility(View.INVISIBLE);
            time.setText("11:09");
            helper.setTextColor(R.id.conversation_title, Color.parseColor("#333333"));
        }else {
            String showTime = DateFormatter.formatChatTime(conversation.getLastMessageTime());
            if (!TextUtils.isEmpty(showTime)) {
                time.setText(showTime);
                time.setVisibility(View.VISIBLE);
            }else {
                time.setVisibility(View.INVISIBLE);
            }
            if (conversation.isVip()) {
                helper.setGone(R.id.master_top_iv, false);
                helper.setImageResource(R.id.master_top_iv, R.drawable.icon_vip_chat_list);
                helper.setTextColor(R.id.conversation_title, Color.parseColor("#E02020"));
            }else {
                helper.setGone(R.id.master_top_iv, true);
                helper.setTextColor(R.id.conversation_title, Color.parseColor("#333333"));
            }
            helper.setGone(R.id.conversation_title_city, com.blankj.utilcode.util.StringUtils.isEmpty(conversation.getCity()) || "administrator".equals(conversation.getId()) ? true : false);
            helper.setText(R.id.conversation_title_city, "[" + conversation.getCity() + "]");
            helper.setText(R.id.conversation_title, com.blankj.utilcode.util.StringUtils.isEmpty(conversation.getRemarkName()) ? conversation.getTitle() : DeviceInfo.toDisplayName(conversation.getRemarkName()));
            leftIcon.setImageResource(R.drawable.ic_default_head_circle);
            if (conversation.getIconUrlList() != null && !conversation.getIconUrlList().isEmpty() && !conversation.isGroup()) {
                final String firstIcon = (String) conversation.getIconUrlList().get(0);
                // If the first icon is empty, or contains the current user's own icon, or the
                // current user has no icon, the peer's profile is fetched instead. Group
                // conversations load no avatar here.
                if (!TextUtils.isEmpty(firstIcon) && !TextUtils.isEmpty(UserManager.get().getIcon())&& !firstIcon.contains(UserManager.get().getIcon())) {
                    AvatarLoader.loadAvatar(leftIcon, firstIcon);
                }else {
                    // Async callback. By the time it runs, the holder may already be bound to
                    // another conversation, so the views are only updated while leftIcon still
                    // carries this one. It also caches the fetched avatar and name on the
                    // ConversationInfo, so later binds skip this lookup.
                    ProfileManager.getInstance().getUserInfoByUserId(conversation.getConversationId(), new ProfileManager.GetUserInfoCallback() {
                        @Override
                        public void onSuccess(UserModel data) {
                            if (leftIcon.getTag(R.id.conversation_icon) == conversation) {
                                // An absolute avatar URL from the profile still loads firstIcon;
                                // only a relative avatar path is passed to the loader.
                                if (data.userAvatar.startsWith("http")) {
                                    AvatarLoader.loadAvatar(leftIcon, firstIcon);
                                }else {
                                    AvatarLoader.loadAvatar(leftIcon, data.userAvatar);
                                }
                                helper.setText(R.id.conversation_title, data.userName);
                            }
                            List<Object> photos = new ArrayList<>();
                            photos.add(data.userAvatar);
                            conversation.setIconUrlList(photos);
                            conversation.setTitle(data.userName);
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                        }
                    });
                }
            }
        }

        ImageView checkbox = helper.getView(R.id.checkbox);
        if (editMode) {
            if ("administrator".equals(conversation.getId())) {
                checkbox.setVisibility(View.INVISIBLE);
            }else {
                checkbox.setVisibility(View.VISIBLE);
            }
            if (conversation.isCheck()) {
                checkbox.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.check_box_selected);
            } else {
                checkbox.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.check_box_unselected);
            }
        } else {
            checkbox.setVisibility(View.GONE);
        }
    }

    public void setEditMode(boolean mode) {
        // Rebinds every row only when the mode actually changes.
        if (mode != editMode) {
            editMode = mode;
            notifyDataSetChanged();
        }
    }
}
