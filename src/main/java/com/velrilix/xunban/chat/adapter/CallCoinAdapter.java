package com.velrilix.xunban.chat.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.CoinBean;

/**
 * Coin packs of the recharge popup with one selected pack; the entry with isFirst -5 is the
 * first-pay link and shows only its text.
 */
public class CallCoinAdapter extends BaseQuickAdapter<CoinBean, BaseViewHolder> {
    private int selectedPosition = -1;

    public CallCoinAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        if (old >= 0) notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CoinBean item) {
        LinearLayout llBaseCoin = helper.getView(R.id.ll_base_coin);
        TextView tvCoin = helper.getView(R.id.coin_number_tv);
        TextView tvPrice = helper.getView(R.id.coin_price_tv);
        if (item.getIsFirst() == -5) {
            tvCoin.setText("首充特惠");
            tvPrice.setText("点击查看");
            llBaseCoin.setSelected(false);
            return;
        }
        tvCoin.setText(item.getT_coin() + "金币");
        tvPrice.setText("¥" + item.getT_price());
        boolean selected = getItemPosition(item) == selectedPosition;
        llBaseCoin.setSelected(selected);
        tvCoin.setSelected(selected);
        tvPrice.setSelected(selected);
    }
}
