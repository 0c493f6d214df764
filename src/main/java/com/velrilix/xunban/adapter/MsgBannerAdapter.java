/*
 * Binds conversation summaries to list rows, each with an avatar, a name and a content line, and
 * reports taps through the ItemClickListener given at construction. convert branches on the last
 * message type. The speed-match entry reads match state from AVCallManager and the user's sex and
 * video card count from UserManager. Other conversations use the conversation's icon list, title
 * or remark name and last message text. When the cached avatar is unusable, the peer profile is
 * fetched from ProfileManager and written back into the ConversationInfo, so later binds of the
 * same object can use the stored icon and title.
 */
package com.velrilix.xunban.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.helper.ImNotifyManager;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.utils.DeviceInfo;
import com.tencent.liteav.AVCallManager;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class MsgBannerAdapter extends BaseQuickAdapter<ConversationInfo, BaseViewHolder> {
    /**
     * Receives the conversation of a tapped row; when it is null, taps do nothing.
     */
    private ItemClickListener listener;

    public MsgBannerAdapter(int layoutResId, ItemClickListener listener) {
        super(layoutResId);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ConversationInfo info) {
        RoundedImageView avatarImage = helper.getView(R.id.civ_head);
        // The bound conversation is stored on the avatar view under its own id, so the async
        // profile callback below can check whether the view still belongs to this conversation.
        avatarImage.setTag(R.id.civ_head, info);
        // Message type 1283 marks the speed-match entry; it gets a fixed name and avatar instead
        // of a peer's profile. A conversation without a last message takes the else branch.
        if (info.getLastMessage() != null && info.getLastMessage().getMsgType() == 1283) {
            // While a match is running, the row shows the in-progress label and the matched user's
            // avatar. It falls back to the default image when AVCallManager has no current user
            // model.
            if (AVCallManager.getInstance().isSpeedMatch()) {
                helper.setText(R.id.tv_name, "正在速配中...");
                UserModel userModel = AVCallManager.getInstance().getCurUserModel();
                if (userModel == null) {
                    avatarImage.setImageResource(R.drawable.ic_default_head_circle);
                } else {
                    AvatarLoader.loadAvatar(avatarImage, userModel.userAvatar);
                }
            } else {
                helper.setText(R.id.tv_name, "视频速配");
                avatarImage.setImageResource(R.drawable.ic_default_head_circle);
            }
            // Users with sex 1 who hold at least one video card get the free-match text. Everyone
            // else gets the title placed before a fixed suffix, e.g. a title of 12 gives a line
            // starting with 12.
            if (UserManager.get().getSex() == 1 && UserManager.get().getVideoCardNum() > 0){
                helper.setText(R.id.tv_content, "免费视频速配");
            } else {

                helper.setText(R.id.tv_content, info.getTitle()+"人正在玩");
            }
        } else {
            // Group conversations and conversations with no icon URL skip avatar loading and keep
            // the default image set here.
            avatarImage.setImageResource(R.drawable.ic_default_head_circle);
            if (info.getIconUrlList() != null && !info.getIconUrlList().isEmpty() && !info.isGroup()) {
                String avatar = (String) info.getIconUrlList().get(0);
                //头像为空或与自己的头像相同时，重新查询对方资料
                if (!TextUtils.isEmpty(avatar) && !TextUtils.isEmpty(UserManager.get().getIcon()) && !avatar.contains(UserManager.get().getIcon())){
                    AvatarLoader.loadAvatar(avatarImage, avatar);
                } else {
                    // The profile fetch is async; the view may have been recycled for another row
                    // by the time onSuccess runs, so the avatar is only loaded if it still shows this one.
                    ProfileManager.getInstance().getUserInfoByUserId(info.getConversationId(),new ProfileManager.GetUserInfoCallback() {
                        @Override
                        public void onSuccess(UserModel data) {
                            // This is a reference comparison with the tag set in this bind. If the
                            // holder was rebound to another conversation, only the cached data
                            // below is updated.
                            if (avatarImage.getTag(R.id.civ_head) == info) {
                                AvatarLoader.loadAvatar(avatarImage, data.userAvatar);
                            }
                            // The fetched avatar replaces the icon list and the user name replaces
                            // the title. The next bind of this conversation then takes the
                            // direct-load branch if that avatar is non-empty and does not contain
                            // the own icon. onFailed leaves the default avatar in place.
                            List<Object> list2 = new ArrayList<>();
                            list2.add(data.userAvatar);
                            info.setIconUrlList(list2);
                            info.setTitle(data.userName);
                        }

                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });
                }
            }
            // A non-empty remark name wins and is passed through DeviceInfo.toDisplayName;
            // otherwise the title is shown as is. This runs before the profile callback returns,
            // so a title set by onSuccess shows only on a later bind.
            helper.setText(R.id.tv_name, StringUtils.isEmpty(info.getRemarkName()) ? info.getTitle() : DeviceInfo.toDisplayName(info.getRemarkName()));
            TextView tvContent = helper.getView(R.id.tv_content);
            // With no last message, or no IM message inside it, the content line is set to an
            // empty string, so a recycled row drops its earlier text.
            if(info.getLastMessage() != null && info.getLastMessage().getTimMessage() != null) {
                FaceManager.handlerEmojiText(tvContent, ImNotifyManager.getMessageContent1(info.getLastMessage().getTimMessage()), false);
            } else {
                FaceManager.handlerEmojiText(tvContent, "", false);
            }
        }
        // A new listener is set on each bind, so a click reports the conversation currently bound
        // to this row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(info);
                }
            }
        });
    }

    public interface ItemClickListener {
        void onItemClick(ConversationInfo info);
    }
}
