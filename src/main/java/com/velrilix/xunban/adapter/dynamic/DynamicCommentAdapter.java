/*
 * Binds comments on a post: a nickname decoded from Base64, an avatar with a placeholder chosen by
 * sex, a sex-coloured badge on other users' comments, the reply text, and a relative time. The
 * current user's id, given at construction, decides which badge layout appears. Avatar taps reach
 * the host through the base adapter's child-click listener.
 */
package com.velrilix.xunban.adapter.dynamic;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.hms.framework.common.StringUtils;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.bean.dynamic.DynamicCommentBean;
import com.velrilix.xunban.utils.DateFormatter;
import com.tencent.qcloud.core.util.Base64Utils;

public class DynamicCommentAdapter extends BaseQuickAdapter<DynamicCommentBean, BaseViewHolder> {

    private int currentUserId;

    public DynamicCommentAdapter(int currentUserId) {
        super(R.layout.item_dynamic_comment_layout);
        this.currentUserId = currentUserId;
        // Registers the avatar as a child-click target, so the host's child-click listener
        // receives its taps.
        addChildClickViewIds(R.id.avater_iv);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DynamicCommentBean item) {
        // Nicknames arrive Base64-encoded; they are decoded to bytes and turned into a string
        // before display.
        helper.setText(R.id.nike_name_tv, StringUtils.byte2Str(Base64Utils.decode(item.replyUserNikeName)));

        ImageView avaterIv = helper.getView(R.id.avater_iv);
        // Sex 0 gets the girl placeholder; any other value gets the boy one.
        if(item.replyUserSex == 0){
            AvatarLoader.loadAvatarWithPlaceholder(
                    avaterIv,
                    item.replyUserIcon,
                    false,
                    R.drawable.icon_girl_default_avater);
        } else {
            AvatarLoader.loadAvatarWithPlaceholder(
                    avaterIv,
                    item.replyUserIcon,
                    false,
                    R.drawable.icon_boy_default_avater);
        }

        // On the current user's own comment the badge root is hidden and item_girl_root is shown
        // in its place.
        if (item.replyUserId == currentUserId) {//自己的不显示个人信息
            helper.setGone(R.id.item_boy_root, true)
                    .setGone(R.id.item_girl_root, false);
        } else {
            helper.setGone(R.id.item_boy_root, false)
                    .setGone(R.id.item_girl_root, true);
            // The badge always lives in item_boy_root; only its icon and background change with
            // sex, where 0 again means the girl style.
            if(item.replyUserSex==0){//女生则显示粉红色的背景
                helper.setImageResource(R.id.im_sex, R.drawable.icon_girl_new)
                        .setBackgroundResource(R.id.item_boy_root, R.drawable.icon_girl_dynamic_msg_bg_new);
            } else {
                helper.setImageResource(R.id.im_sex, R.drawable.icon_boy_new)
                        .setBackgroundResource(R.id.item_boy_root, R.drawable.icon_boy_dynamic_msg_bg_new);
            }

        }

        // The comment body is shown as stored and only the target nickname is decoded, so a reply
        // to nickname N with text T shows "回复@N: T".
        if (TextUtils.isEmpty(item.atReplyUserNikeName)) {
            helper.setText(R.id.reply_content_tv, item.content);
        }else{
            String content = "回复@" +StringUtils.byte2Str(Base64Utils.decode(item.atReplyUserNikeName))+": "+item.content;
            helper.setText(R.id.reply_content_tv, content);
        }
        helper.setText(R.id.time_tv, DateFormatter.formatRelativeTime(item.createTime));
    }
}
