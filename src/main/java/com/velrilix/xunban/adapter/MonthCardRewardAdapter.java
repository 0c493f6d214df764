/*
 * Binds each Reward to an icon from its drawable id and a title from its description. The two
 * constructors start with no data or with a given list, and the ids resolve against the imported
 * butterknife.R.
 */
package com.velrilix.xunban.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.bean.Reward;

import java.util.List;

public class MonthCardRewardAdapter extends BaseQuickAdapter<Reward,BaseViewHolder> {

    public MonthCardRewardAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MonthCardRewardAdapter(int layoutResId, @Nullable List<Reward> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Reward item) {
        helper.setImageResource(R.id.icon,item.getDrawableId());
        helper.setText(R.id.title,item.getDesc());
    }
}
