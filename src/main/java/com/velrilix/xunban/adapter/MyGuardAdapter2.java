/*
 * Binds a guard-list row in a variant layout that shows only the avatar, the nickname decoded by
 * DeviceInfo.decodeBase64 and the end time. The end time is turned into text by plain
 * concatenation, with no date formatting.
 */
package com.velrilix.xunban.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.GuardListBean;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.utils.DeviceInfo;

public class MyGuardAdapter2 extends BaseQuickAdapter<GuardListBean, BaseViewHolder> {

    public MyGuardAdapter2() {
        super(R.layout.item_my_guard_layout2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GuardListBean bean) {
        ImageView iv_head = helper.getView(R.id.my_guard_head);
        AvatarLoader.loadAvatar(iv_head, bean.getHandImg());
        helper.setText(R.id.tv_name, DeviceInfo.decodeBase64(bean.getNickName()))
                .setText(R.id.my_guard_time, bean.getEndTime()+"");
    }
}
