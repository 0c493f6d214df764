/*
 * Binds guardian entries to rows with the decoded nickname, the sweet value in ℃ and the avatar,
 * and marks positions 0, 1 and 2 with rank images. The rank comes from the item's place in the
 * adapter data.
 */
package com.velrilix.xunban.home.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.GuardianList;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.utils.DeviceInfo;

public class GuardAdapter extends BaseQuickAdapter<GuardianList.GuardianListBean, BaseViewHolder> {
    public GuardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardianList.GuardianListBean item) {
        // Each ranked branch calls setGone(false) because a recycled view may still be invisible
        // from a lower-ranked row.
        if (getItemPosition(item) == 0) {
            helper.setImageResource(R.id.iv_top, R.drawable.top_guard);
            helper.setGone(R.id.iv_top, false);
        } else if (getItemPosition(item) == 1) {
            helper.setGone(R.id.iv_top, false);
            helper.setImageResource(R.id.iv_top, R.drawable.guard2);
        } else if (getItemPosition(item) == 2) {
            helper.setGone(R.id.iv_top, false);
            helper.setImageResource(R.id.iv_top, R.drawable.guard3);
        } else {
            // Unlike setGone, this makes the image invisible while it still takes up its layout
            // space.
            helper.setVisible(R.id.iv_top,false);
        }
        helper.setText(R.id.tv_name, DeviceInfo.decodeBase64(item.getNickName()));
        helper.setText(R.id.tv_degree, item.getSweetValue() + "℃");
        RoundedImageView iv_avatar = helper.getView(R.id.iv_avatar);
        AvatarLoader.loadAvatar(iv_avatar,item.getHeadImg());
    }
}
