/*
 * Shows a list of image paths in rounded image views, each with a placeholder while it loads.
 * NewDynamicAdapter builds one for its multi-photo grid and depends on R.id.riv_image being the
 * only registered child-click view.
 */
package com.velrilix.xunban.adapter.dynamic;

import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PhotoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        // Registering the image as a child-click view is what makes setOnItemChildClickListener
        // fire for taps on it.
        addChildClickViewIds(R.id.riv_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundedImageView imageView = helper.getView(R.id.riv_image);

        // Any path containing "https" loads as is. Every other value gets the media host
        // prepended.
        if (item.contains("https")) {
            ((RequestBuilder) com.bumptech.glide.Glide.with(getContext()).load(item).placeholder(R.mipmap.ic_placeholder)).into(imageView);
        } else {
            ((RequestBuilder) com.bumptech.glide.Glide.with(getContext()).load("http://media.example" + item).placeholder(R.mipmap.ic_placeholder)).into(imageView);
        }

    }

}
