/*
 * Binds each DatingBean to a list row: the Base64-decoded nickname, the age with a 岁 suffix, the
 * avatar through AvatarLoader, and the ivNoVip badge, which is shown only when getIsVip() is 1.
 */
package com.velrilix.xunban.home.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.DatingBean;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.ScriptReportDelegate;

public class DatingAdapter extends BaseQuickAdapter<DatingBean, BaseViewHolder> {

    public DatingAdapter( int layoutResId) {
        super(layoutResId);
        // Registers relDatingCity so that taps on it reach the adapter's item-child click
        // listener.
        addChildClickViewIds(R.id.relDatingCity);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DatingBean item) {
        //脚本判断点击
        helper.itemView.setAccessibilityDelegate(new ScriptReportDelegate());

        TextView nickNameTv = helper.getView(R.id.tv_dating_name);
        nickNameTv.setText(DeviceInfo.decodeBase64(item.getNickName()));
        TextView ageTv = helper.getView(R.id.tv_dating_info1);
        // An age of 25 shows as 25岁.
        ageTv.setText(item.getAge() + "岁");
        RoundedImageView avatarView = helper.getView(R.id.iv_user_avatar);
        AvatarLoader.loadAvatar(avatarView, item.getHandImg());

        // Both branches are needed because rows are recycled: a view first bound to a VIP item
        // must hide the badge again when it is bound to a non-VIP one.
        if (item.getIsVip() == 1) {
            helper.setGone(R.id.ivNoVip, false);
        } else {
            helper.setGone(R.id.ivNoVip, true);
        }

    }


}
