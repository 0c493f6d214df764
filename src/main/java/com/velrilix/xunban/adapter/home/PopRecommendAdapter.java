/*
 * Renders selectable user cards with a rounded avatar, a display-formatted nickname and a select
 * marker. The item's own selected flag decides which marker image is drawn, and taps on the marker
 * go to the adapter's child-click listener.
 */
package com.velrilix.xunban.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.bean.home.UserInfoBean;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.utils.DeviceInfo;

import java.util.List;

public class PopRecommendAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {
    public PopRecommendAdapter(int layoutResId, List<UserInfoBean> data) {
        super(layoutResId, data);
        // Taps on iv_select reach the child-click listener rather than the plain item-click
        // listener.
        addChildClickViewIds(R.id.iv_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {
        RoundedImageView imgHead = helper.getView(R.id.img_head);
        imgHead.setCornerRadius(20);
        AvatarLoader.loadAvatar(imgHead, item.getHandImg());
        helper.setText(2131363599, DeviceInfo.toDisplayName(item.getNickName()));
        // Both branches set the marker image, so a recycled view never keeps the previous row's
        // state.
        if (item.isSelected()) {
            helper.setImageResource(R.id.iv_select, R.drawable.bg_oval_20);
        } else {
            helper.setImageResource(R.id.iv_select, R.drawable.icon_select_item);
        }
    }
}
