/*
 * Shows each KissReward.Reward as an icon and a title. Glide loads the icon from a fixed base URL
 * plus the reward path, and the reward text becomes the title. The ids come from the imported
 * butterknife.R.
 */
package com.velrilix.xunban.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.bean.KissReward;

public class KissRewardListAdapter extends BaseQuickAdapter<KissReward.Reward,BaseViewHolder> {

    public KissRewardListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, KissReward.Reward item) {
        //奖励图标
        String IMAGE_BASE_URL = "http://cos.media.example/activity/";
        String url = IMAGE_BASE_URL+item.getRewardUrl();
        // The placeholder shows during loading and the error image on failure; all three use the
        // same drawable.
        Glide.with(getContext())
                .load(url).placeholder(2131689484)
                .fallback(2131689484)
                .error(2131689484)
                .into((ImageView) helper.getView(R.id.icon));
        //描述
        helper.setText(R.id.title,item.getRewardText());
    }
}
