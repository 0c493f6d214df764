/*
 * Turns each withdrawal record into one congratulation line that holds the user's display name and
 * the cash amount taken out with points.
 */
package com.velrilix.xunban.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.bean.WithdrawRecord;
import com.velrilix.xunban.utils.DeviceInfo;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecord, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder holder, WithdrawRecord data) {
        // The raw nickname goes through DeviceInfo.toDisplayName first, and a tab separates it
        // from the message text.
        holder.setText(R.id.content_tv, "恭喜，" + DeviceInfo.toDisplayName(data.getNickName()) + "\t刚刚通过积分提取现金" + data.getAmt() + "元");
    }

    protected WithdrawRecordAdapter() {
        super(0);
    }
}
