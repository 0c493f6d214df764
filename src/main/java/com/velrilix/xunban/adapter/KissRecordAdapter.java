/*
 * Binds each kiss record to two text views in the layout passed to the constructor: its creation
 * time goes to audio_id and its reward text to tv_user_name.
 */
package com.velrilix.xunban.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.KissRecord;

public class KissRecordAdapter extends BaseQuickAdapter<KissRecord,BaseViewHolder> {

    public KissRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, KissRecord kissRecord) {
        holder.setText(R.id.audio_id,kissRecord.getCreateTime());
        holder.setText(R.id.tv_user_name,kissRecord.getRewardText());
    }
}
