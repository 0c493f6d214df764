/*
 * Loads each item, whatever source Glide accepts, into a cover image with rounded corners of
 * radius 10.
 */
package com.velrilix.xunban.adapter.dynamic;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.R;

public class ImageAdapter2 extends BaseQuickAdapter<Object, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        RoundedImageView imageView = (RoundedImageView)helper.getView(R.id.cover_iv);
        imageView.setCornerRadius(10);
        Glide.with(getContext()).load(item).into(imageView);

    }

    /**
     * Protected, so only this package or a subclass can create it; it passes 0 as the layout id.
     */
    protected ImageAdapter2() {
        super(0);
    }
}
