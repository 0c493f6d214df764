/*
 * Shows one photo per string item and picks the loader by the form of the path. Full URLs go to
 * Glide with default_head as the placeholder. Other paths get the image host prefixed and load
 * through ImageLoader at 300 by 300.
 */
package com.velrilix.xunban.home.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.utils.ImageLoader;

public class DynamicPhotoAdater extends BaseQuickAdapter<String, BaseViewHolder> {

    public DynamicPhotoAdater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String item) {

        RoundedImageView iv_dynamic_photo = viewHolder.getView(R.id.iv_dynamic_photo);
        // Both http and https URLs pass this check, and a null item would throw here.
        if (item.startsWith("http")) {
            Glide.with(iv_dynamic_photo.getContext())
                    .load(item)
                    .placeholder(R.drawable.default_head)
                    .into(iv_dynamic_photo);
        } else {
            // relative paths are served from the image host
            ImageLoader.loadImage(iv_dynamic_photo.getContext(), "http://img.example" + item,iv_dynamic_photo,300,300);
        }
    }
}
