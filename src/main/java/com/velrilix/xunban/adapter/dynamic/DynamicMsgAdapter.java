/*
 * Builds rows for notices about activity on the user's posts: avatar, a shortened nickname, like
 * or comment text, a VIP badge, a relative time, and a cover image. The cover comes from the first
 * picture or, when there is none, from the video thumbnail. Each of these paths gets a fixed media
 * host placed in front before Glide loads it, with a default placeholder.
 */
package com.velrilix.xunban.adapter.dynamic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.bean.dynamic.DynamicNotice;
import com.velrilix.xunban.utils.DateFormatter;
import com.velrilix.xunban.utils.DeviceInfo;

import java.util.Arrays;
import java.util.List;

public class DynamicMsgAdapter extends BaseQuickAdapter<DynamicNotice, BaseViewHolder> {

    public DynamicMsgAdapter() {
        super(R.layout.item_dynamic_msg_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DynamicNotice item) {
        AvatarLoader.loadAvatar(helper.getView(R.id.avater_iv), item.getHandImg());


        String name = DeviceInfo.toDisplayName(item.getNickName());
        if (!TextUtils.isEmpty(name)) {
            // Names longer than five characters keep their first four plus "...", so a
            // six-character name shows four characters and an ellipsis, while a five-character
            // name shows in full.
            if (name.length() > 5) {
                helper.setText(R.id.nike_name_tv, name.substring(0, 4) + "...");
            } else {
                helper.setText(R.id.nike_name_tv, name);
            }
        }

        // Type "161" marks a like and hides the content line; every other type counts as a
        // comment, whose Base64 content is decoded and shown.
        if (item.getType().equals("161")) {
            helper.setText(R.id.status_tv, "点赞了你");
            helper.setGone(R.id.content_tv, true);
        } else {
            helper.setText(R.id.status_tv, "评论了你");
            helper.setGone(R.id.content_tv, false);
            helper.setText(R.id.content_tv, DeviceInfo.decodeBase64(item.getContent()));
        }

        // The VIP badge shows only when the flag is non-empty and not "0".
        if (StringUtils.isEmpty(item.getIsVip())) {
            helper.setGone(R.id.vip_iv, true);
        } else {
            helper.setGone(R.id.vip_iv, "0".equals(item.getIsVip()));
        }

        helper.setText(R.id.time_tv, DateFormatter.formatRelativeTime(item.getSendTime()));
        RoundedImageView imageView = helper.getView(R.id.dynamic_cover_iv);
        // In each branch the same placeholder options are set as the request manager's defaults
        // before the load.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.default_cover);
        // A missing picture address means the post is a video, so its thumbnail path is loaded.
        if (StringUtils.isEmpty(item.getPicUrl())) {//视频
            RequestManager requestManager = Glide.with(getContext());
            requestManager.applyDefaultRequestOptions(options);
            requestManager.load("http://cos.media.example" + item.getVideoZipPicUrl())
                    .into(imageView);
        } else {
            String picUrl = item.getPicUrl();
            // split drops trailing empty strings, so a value made only of commas gives an empty
            // list, which the isEmpty check skips; otherwise only the first picture is used.
            if (picUrl.contains(",")) {
                List<String> picArr = Arrays.asList(picUrl.split(","));
                if (!picArr.isEmpty()) {//多张图片拿第一张
                    RequestManager requestManager = Glide.with(getContext());
                    requestManager.applyDefaultRequestOptions(options);
                    requestManager.load("http://cos.media.example" + picArr.get(0))
                            .into(imageView);
                }
            } else { //单张
                RequestManager requestManager = Glide.with(getContext());
                requestManager.applyDefaultRequestOptions(options);
                requestManager.load("http://cos.media.example" + item.getPicUrl())
                        .into(imageView);
            }
        }

    }
}
