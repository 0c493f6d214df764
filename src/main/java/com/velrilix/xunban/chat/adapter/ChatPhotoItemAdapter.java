/*
 * Binds a list of image path strings to rounded image views with Glide, showing a placeholder
 * drawable until each image loads.
 */
package com.velrilix.xunban.chat.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.R;

import java.util.List;

public class ChatPhotoItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChatPhotoItemAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundedImageView iv_user_img = helper.getView(R.id.iv_user_head);
        RoundFrameLayout lottery_root = helper.getView(R.id.lottery_root);
        // Values starting with "http", which includes "https", load as given. Anything else is
        // treated as a relative path and appended to a fixed host prefix with no separator added,
        // so "/a.jpg" becomes the prefix followed by "/a.jpg"; the item must carry its own leading
        // slash.
        if (item.startsWith("http")) {
            Glide.with(iv_user_img.getContext()).load(item)
                    .placeholder(R.mipmap.swper_user_banner)
                    .into(iv_user_img);
        }else {
            Glide.with(iv_user_img.getContext()).load("http://cos.media.example" + item)
                    .placeholder(R.mipmap.swper_user_banner)
                    .into(iv_user_img);
        }
    }
}
