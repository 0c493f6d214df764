/*
 * Binds CallVideo items through BaseQuickAdapter with the given layout. convert sets nothing, so
 * each row shows its layout unchanged and no item data is read.
 */
package com.velrilix.xunban.call.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.bean.CallVideo;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class VideoCallAdapter extends BaseQuickAdapter<CallVideo, BaseViewHolder> {


    public VideoCallAdapter(int layoutResId, @Nullable List<CallVideo> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(@NotNull BaseViewHolder helper, CallVideo item) {

    }
}
