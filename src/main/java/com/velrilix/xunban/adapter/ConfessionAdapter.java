/*
 * Binds confession list rows in the same way as the accused-white list. Each row shows an avatar,
 * an online dot, a nickname run through Base64 decoding, and the failure time text as it arrives.
 */
package com.velrilix.xunban.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.bean.QueryConfessionPeople;
import com.velrilix.xunban.utils.DeviceInfo;

import java.util.List;

public class ConfessionAdapter extends BaseQuickAdapter<QueryConfessionPeople.ConfessionsBean, BaseViewHolder> {
    public ConfessionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ConfessionAdapter(int layoutResId, List<QueryConfessionPeople.ConfessionsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryConfessionPeople.ConfessionsBean item) {
        RoundedImageView imageView = helper.getView(R.id.white_itme_roundimageview);

        // The avatar view is filled by AvatarLoader from the item's head image value.
        AvatarLoader.loadAvatar(imageView,item.getHeadImg() );
        //设置状态在线
        if (item.getOnLineFlag().equals("1")) {
            helper.getView(R.id.item_conversation_userStatus).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_conversation_userStatus).setVisibility(View.GONE);
        }
        // The nickname passes through DeviceInfo.decodeBase64 before display, while the failure
        // time is shown as stored.
        helper.setText(R.id.white_itme_title,DeviceInfo.decodeBase64(item.getNickName()));
        helper.setText(R.id.item_accused_surplus_time,item.getFailureTime());
    }
}
