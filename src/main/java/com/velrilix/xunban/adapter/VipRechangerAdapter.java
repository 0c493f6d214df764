/*
 * Lists VIP recharge plans, showing each plan's duration, price, a struck-through original price
 * and the amount saved, and highlights one plan. The selected index is kept in the adapter.
 * setSelectedPosition changes it and rebinds every row, and convert compares each item's index
 * with it to set the selected state on the root view, the badge and the saving label.
 */
package com.velrilix.xunban.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.bean.VipRechanger;

public class VipRechangerAdapter extends BaseQuickAdapter<VipRechanger, BaseViewHolder> {

    /**
     * Starts at 1, so the second plan is highlighted before the user picks one; a value that
     * matches no index leaves every row unselected.
     */
    private int selectedPosition = 1;

    public VipRechangerAdapter(int viewId) {
        super(viewId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipRechanger item) {
        LinearLayout rootView = helper.getView(R.id.item_vip_rechanger_root);
        TextView tvDes = helper.getView(R.id.item_vip_rechanger_des_tv);
        TextView tvSave = helper.getView(com.tencent.qcloud.tim.uikit.R.id.tv_save);

        // INVISIBLE keeps the badge's space in the layout, so rows without a description keep the
        // same shape.
        if (StringUtils.isEmpty(item.getT_des())) {
            tvDes.setVisibility(View.INVISIBLE);
        } else {
            tvDes.setVisibility(View.VISIBLE);
            tvDes.setText(item.getT_des());
        }
        helper.setText(R.id.item_vip_rechanger_day_tv, item.getT_coin() + "天");
        helper.setText(R.id.item_vip_rechanger_price_tv, "¥" + item.getT_price());

        //添加中划线
        TextView tvprice = helper.getView(R.id.item_vip_rechanger_real_tv);
        tvprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tvprice.setText("原价" + item.getT_original_price() + "元");

        // The saving is the original price minus the current price: an original price of 98 and a
        // price of 68 show a saving of 30.
        helper.setText(com.tencent.qcloud.tim.uikit.R.id.tv_save, "立省" + (item.getT_original_price() - item.getT_price()) + "元");

        // getItemPosition looks up the item's index in the data list, and that index is compared
        // with the stored selection.
        if (getItemPosition(item) == selectedPosition) {
            rootView.setSelected(true);
            tvDes.setSelected(true);
            tvSave.setSelected(true);
        } else {
            rootView.setSelected(false);
            tvDes.setSelected(false);
            tvSave.setSelected(false);
        }

    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Every row is rebound because the row that was selected before must also drop its
        // highlight.
        notifyDataSetChanged();
    }
}
