/*
 * Fills each guard-list row with the avatar, age, name, guard-day counts and region from a
 * GuardListBean. The sex icon and header background follow the signed-in user's sex from
 * UserManager, not the item's, so every row in one list shares the same styling.
 */
package com.velrilix.xunban.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.GuardListBean;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.utils.DeviceInfo;

public class MyGuardAdapter extends BaseQuickAdapter<GuardListBean, BaseViewHolder> {

    public MyGuardAdapter() {
        super(R.layout.item_my_guard_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GuardListBean item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        AvatarLoader.loadAvatar(iv_head, item.getHandImg());
        // Sex 1 selects the first icon and background pair. Any other value, including unknown
        // ones, gets the second pair.
        if (UserManager.get().getSex() == 1) {
            helper.setImageResource(R.id.iv_sex,R.drawable.ic_nv_2)
                    .setText(R.id.tv_age,item.getAge()+"")
                    .setBackgroundResource(R.id.ll_top,R.drawable.bg_nv);
        }else {

            helper.setImageResource(R.id.iv_sex,R.drawable.ic_nan)
                    .setText(R.id.tv_age,item.getAge()+"")
                    .setBackgroundResource(R.id.ll_top,R.drawable.bg_nan);
        }
        // The nickname is passed through DeviceInfo.decodeBase64 before display. The day counts
        // are joined into fixed labels, e.g. 3 elapsed days puts 3 before the day unit.
        helper.setText(R.id.tv_name, DeviceInfo.decodeBase64(item.getNickName()))
                .setText(R.id.my_guard_elapsedDays, "已守护" + item.getElapsedDays() + "天")
                .setText(R.id.my_guard_surplusDays, "本次还可以守护" + item.getSurplusDays() + "天");
        // A null or empty region hides the city view; any other region shows it again, so a
        // recycled view is made visible for a row that has a region.
        helper.setGone(R.id.tv_city, TextUtils.isEmpty(item.getRegion()));
        if (item.getRegion() != null && !TextUtils.isEmpty(item.getRegion())){
            helper.setText(R.id.tv_city, item.getRegion());
        }
    }
}
