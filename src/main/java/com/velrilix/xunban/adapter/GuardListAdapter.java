/*
 * Binds a guardian ranking where the first three data positions show medal images instead of a
 * rank number and later rows show their number. Each row also shows the decoded nickname, the
 * sweet value with ℃ and the avatar.
 */
package com.velrilix.xunban.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.bean.GuardianList;
import com.velrilix.xunban.utils.DeviceInfo;

public class GuardListAdapter extends BaseQuickAdapter<GuardianList.GuardianListBean, BaseViewHolder> {

    public GuardListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardianList.GuardianListBean item) {
        // Rank comes from the item's index in the data list. Each of the three top branches shows
        // the matching medal and hides the number text.
        if (getItemPosition(item) == 0) {
            helper.setImageResource(R.id.iv_paiming,R.drawable.one);
            helper.setGone(R.id.iv_paiming, false);
            helper.setGone(R.id.tv_paiming, true);
        } else if (getItemPosition(item) == 1) {
            helper.setGone(R.id.iv_paiming, false);
            helper.setImageResource(R.id.iv_paiming,R.drawable.two);
            helper.setGone(R.id.tv_paiming, true);
        } else if (getItemPosition(item) == 2) {
            helper.setGone(R.id.iv_paiming, false);
            helper.setImageResource(R.id.iv_paiming,R.drawable.three);
            helper.setGone(R.id.tv_paiming, true);
        } else {
            // Lower ranks keep the medal view invisible rather than gone and number the row by
            // layout position plus 1, so position 3 shows 4.
            helper.setVisible(R.id.iv_paiming, false);
            helper.setGone(R.id.tv_paiming, false);
            helper.setText(R.id.tv_paiming, (helper.getLayoutPosition() + 1) + "");
        }
        helper.setText(R.id.tv_name, DeviceInfo.decodeBase64(item.getNickName()));
        helper.setText(R.id.tv_weidu_value, item.getSweetValue() + "℃");
        RoundedImageView head = helper.getView(R.id.riv_head);
        AvatarLoader.loadAvatar(head,item.getHeadImg());
    }
}
