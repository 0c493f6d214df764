/*
 * Binds a list of strings to rows, each shown as a title beside its one-based row number.
 */
package com.velrilix.xunban.adapter.home;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.tencent.qcloud.tim.uikit.R;

import java.util.List;

public class OperationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OperationAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // getLayoutPosition is zero-based, so the first row shows 1, the second 2, and so on.
        helper.<RoundTextView>getView(R.id.tv_text).setText(""+(helper.getLayoutPosition()+1));
        helper.setText(R.id.tv_job_title, item);
    }
}
