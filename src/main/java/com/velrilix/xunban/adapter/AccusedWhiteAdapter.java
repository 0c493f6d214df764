/*
 * Binds accused-white list rows. Each row shows an avatar, an online dot, a nickname run through
 * Base64 decoding, and the remaining time text as it arrives in the bean.
 */
package com.velrilix.xunban.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.bean.QueryAccusedWhitePeople;
import com.velrilix.xunban.utils.DeviceInfo;

import java.util.List;

public class AccusedWhiteAdapter extends BaseQuickAdapter<QueryAccusedWhitePeople.AccusedWhitesBean, BaseViewHolder> {
    public AccusedWhiteAdapter(int layoutResId) {
        super(layoutResId);
    }

    public AccusedWhiteAdapter(int layoutResId, List<QueryAccusedWhitePeople.AccusedWhitesBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, QueryAccusedWhitePeople.AccusedWhitesBean item) {
        // The avatar view is filled by AvatarLoader from the item's head image value.
        RoundedImageView imageView = helper.getView(R.id.white_itme_roundimageview);

        AvatarLoader.loadAvatar(imageView,item.getHeadImg() );
        //设置状态在线
        if (item.getOnLineFlag().equals("1")) {
            helper.getView(R.id.item_conversation_userStatus).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_conversation_userStatus).setVisibility(View.GONE);
        }
        // The nickname passes through DeviceInfo.decodeBase64 before display, while the failure
        // time text is shown unchanged.
        helper.setText(R.id.white_itme_title,DeviceInfo.decodeBase64(item.getNickName()));
        helper.setText(R.id.item_accused_surplus_time,item.getFailureTime());
    }
}
