/*
 * Binds CallPhoto items into rounded image rows with Glide, showing a loading placeholder while
 * each image loads. In select mode each row also shows a selection icon, and taps on that icon
 * reach the adapter's child click listener.
 */
package com.velrilix.xunban.call.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.CallPhoto;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class PhotoCallAdapter extends BaseQuickAdapter<CallPhoto, BaseViewHolder> {

    private boolean selectMode;

    public PhotoCallAdapter(int layoutResId, @Nullable List<CallPhoto> data) {
        super(layoutResId, data);
        // Registers select_ic so its taps go through BaseQuickAdapter's child click listener
        // rather than the item click.
        addChildClickViewIds(R.id.select_ic);
    }


    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CallPhoto item) {

        RoundedImageView photo = helper.getView(R.id.photo);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.call_photo_loading);


        //默认从网络获取
        if (item.getPath() != null
                && item.getPath().startsWith("http")) {
            RequestManager requestManager = Glide.with(getContext());
            requestManager.applyDefaultRequestOptions(options);
            requestManager.load(item.getPath()).into(photo);
        } else {
            RequestManager requestManager = Glide.with(getContext());
            requestManager.applyDefaultRequestOptions(options);
            requestManager.load("http://files.example" + item.getPath()).into(photo);
        }

        // setSelectMode rebinds all rows, so this shows or hides every selection icon at once.
        if (selectMode) {
            helper.setGone(R.id.select_ic, false);
        } else {
            helper.setGone(R.id.select_ic, true);
        }
    }
}
