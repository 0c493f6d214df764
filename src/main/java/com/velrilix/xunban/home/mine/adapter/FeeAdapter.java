/*
 * Fills each list row with an item's text, voice and video prices and an icon showing its state.
 * The constructor is protected, so only this package or a subclass can create the adapter.
 */
package com.velrilix.xunban.home.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.bean.FeeBean;
import com.tencent.qcloud.tim.uikit.R;

public class FeeAdapter extends BaseQuickAdapter<FeeBean, BaseViewHolder> {

    protected FeeAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeeBean item) {
        // Each price line is built by inserting the item's fee into a fixed label.
        helper.setText(R.id.tv_text,"消息价格（"+item.getTextFee()+"金币/条）");
        helper.setText(com.tencent.qcloud.tim.uikit.R.id.tv_voice,"语音价格（"+item.getVoiceFee()+"金币/分钟）");
        helper.setText(com.tencent.qcloud.tim.uikit.R.id.tv_video,"视频价格（"+item.getVideoFee()+"金币/分钟）");

        // The lock check comes first: a locked item shows the gray icon even when it is also
        // checked. Otherwise a checked item shows the select icon, and all others show the default
        // one.
        if (item.isLock()) {

            helper.setImageResource(com.tencent.qcloud.tim.uikit.R.id.image_check, com.tencent.qcloud.tim.uikit.R.drawable.ic_me_expert_call_gray);
        }else  if (item.isCheck()){
            helper.setImageResource(com.tencent.qcloud.tim.uikit.R.id.image_check, com.tencent.qcloud.tim.uikit.R.drawable.ic_me_expert_call_select);

        }else {
            helper.setImageResource(com.tencent.qcloud.tim.uikit.R.id.image_check, com.tencent.qcloud.tim.uikit.R.drawable.ic_me_expert_call_default);

        }

    }
}
