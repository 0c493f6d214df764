/*
 * Binds blocked-user rows, showing the decoded nickname, the block time after a fixed label, and
 * the avatar.
 */
package com.velrilix.xunban.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.hms.framework.common.StringUtils;
import com.velrilix.xunban.R;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.bean.BlackBean;
import com.tencent.qcloud.core.util.Base64Utils;

/**
 * 黑名单适配器
 */

public class BlackAdapter extends BaseQuickAdapter<BlackBean, BaseViewHolder> {

    public BlackAdapter() {
        super(R.layout.item_back);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BlackBean item) {
        // The nickname is Base64-decoded to bytes and then turned into a string. The state line
        // prefixes "拉黑时间：" to the stored time text.
        helper.setText(R.id.item_tv_nickName, StringUtils.byte2Str(Base64Utils.decode(item.nickName)))
                .setText(R.id.tv_state, "拉黑时间：" +item.operationTimeStr);

        AvatarLoader.loadAvatar( helper.getView(R.id.iv_photo),item.handImg);
    }
}
