/*
 * Shows each reward as an icon and a title. Glide loads the icon from a fixed base URL plus the
 * item's reward path, and the reward text becomes the title. The R imported here is butterknife.R,
 * so icon and title resolve against that class.
 */
package com.velrilix.xunban.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.bean.KissMessage;

import java.util.List;

public class KissRewardAdapter extends BaseQuickAdapter<KissMessage,BaseViewHolder> {

    public KissRewardAdapter(int layoutResId, @Nullable List<KissMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, KissMessage item) {
        //奖励图标
        String IMAGE_BASE_URL = "http://cos.media.example/activity/";
        String url = IMAGE_BASE_URL+item.getRewardUrl();
        // One drawable serves as placeholder, error and fallback. The placeholder shows while the
        // image loads, and the error image shows if the load fails.
        Glide.with(getContext())
                .load(url).placeholder(2131689484)
                .error(2131689484)
                .fallback(2131689484)
                .into((ImageView) helper.getView(R.id.icon));
        //描述
        helper.setText(R.id.title,item.getRewardText());
    }

}
