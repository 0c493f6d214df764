/*
 * Fills each row with a title, a point count and an optional weekly change percentage.
 */
package com.velrilix.xunban.home.mine.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.bean.Integral;

public class IntegralAdapter extends BaseQuickAdapter<Integral, BaseViewHolder> {

    public IntegralAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, Integral item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Appending an empty string turns the value into text for setText.
        helper.setText(R.id.tv_integral, item.getIntegral()+"");
        // A zero change hides the percentage view. Any other value shows it, with one color for
        // gains and another for drops. A value of -5 shows "（较上周-5%）" in #25BA48.
        if (item.getPercentage() == 0){
            helper.setGone(R.id.tv_percentage, true);
        }else {
            helper.setGone(R.id.tv_percentage, false);

            if (item.getPercentage() > 0){
                helper.setTextColor(R.id.tv_percentage, Color.parseColor("#F8695C"));
            }else {
                helper.setTextColor(R.id.tv_percentage, Color.parseColor("#25BA48"));
            }
            helper.setText(R.id.tv_percentage, "（较上周"+item.getPercentage()+"%）");
        }

    }
}
