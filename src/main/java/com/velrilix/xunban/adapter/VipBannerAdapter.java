/*
 * Shows each Drawable in the list as one banner row, placing it in the row's im_demo image view.
 */
package com.velrilix.xunban.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.R;

public class VipBannerAdapter extends BaseQuickAdapter<Drawable, BaseViewHolder> {

    /**
     * viewId is the row layout resource that is passed on to the base adapter.
     */
    public VipBannerAdapter(int viewId) {
        super(viewId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Drawable item) {
        helper.setImageDrawable(R.id.im_demo, item);
    }
}
