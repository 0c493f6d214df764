/*
 * Binds one speed-dating user row. It loads the avatar with Glide and a placeholder, shows the
 * display name, and builds an info line from occupation, age and height. It also shows or hides
 * the two verification badges and picks the official or normal tag image from the user type.
 */
package com.velrilix.xunban.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.utils.DeviceInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.SpeedDatingBean;

import java.util.List;

public class SpeedDatingAdapter extends BaseQuickAdapter<SpeedDatingBean, BaseViewHolder> {

    public SpeedDatingAdapter(int res, List<SpeedDatingBean> datas) {
        super(res, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpeedDatingBean item) {
        // The avatar URL is the user's handImg path appended to a fixed host. The default head
        // mipmap shows while the image loads or if none arrives.
        RoundedImageView imageView = helper.getView(R.id.ivSpeedDatingHead);
        ((RequestBuilder) com.bumptech.glide.Glide.with(imageView.getContext())
                .load("http://cos.media.example" + item.getHandImg()).placeholder(R.mipmap.ico_top_default_head)).into(imageView);

        helper.setText(R.id.tvSpeedDatingName, DeviceInfo.toDisplayName(item.getNickName()));


        // Each present field adds its text plus " | ", so the line keeps a trailing separator. For
        // example, age 25, height 170 and no occupation give "25岁 | 170cm | ".
        String info = "";

        if (!StringUtils.isEmpty(item.getVocation())) {
            info += item.getVocation() + " | ";
        }

        // Age and height of zero or below are left out.
        if (item.getAge() > 0) {
            info += item.getAge() + "岁 | ";
        }
        if (item.getHeight() > 0) {
            info += item.getHeight() + "cm | ";
        }
        if (!StringUtils.isEmpty(item.getVocation())) {

            helper.setText(R.id.tvInfo, info);

        } else {
            helper.setText(R.id.tvInfo, info);
        }

        //是否实名认证图标
        helper.setGone(R.id.mIMGAutoTrue, item.getIdentification() == 1 ? false : true);

        //是否实人认证图标
        helper.setGone(R.id.mIMGAutoReal, item.getIsRealName() == 1 ? false : true);

        // Only the type string "137" gets the official background; every other type, null
        // included, gets the normal one.
        if ("137".equals(item.getType())) {
            //官方推荐用户
            helper.setImageResource(R.id.mIMGIvGender, R.drawable.background_advice_offical);
        } else {
            helper.setImageResource(R.id.mIMGIvGender, R.drawable.background_advice_normal);
        }
        if (getItemPosition(item) == getItemCount() - 1) {

            helper.setGone(R.id.view, true);
        } else {
            helper.setGone(R.id.view, true);
        }
    }


}
