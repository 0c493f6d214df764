/*
 * Binds coin recharge packages into rows showing the coin amount with 金币, the price after ¥, and a
 * description only when isFirst is not 0.
 */
package com.velrilix.xunban.adapter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.CoinBean;

public class GoldCoinRechargeAdapter extends BaseQuickAdapter<CoinBean, BaseViewHolder> {

    public GoldCoinRechargeAdapter() {
        super(R.layout.gold_recharge_item_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CoinBean item) {
        Log.d("金币价格",""+item.getT_price());
        helper.setText(R.id.gri_coin, item.getT_coin() + "金币");
        helper.setText(R.id.fvip_item_price, "¥ " + item.getT_price());
        if (item.getIsFirst() == 0) {//不显示描述
            // setVisible(false) leaves the view invisible but still taking space, while the other
            // branch's setGone(false) makes it visible again.
            helper.setVisible(R.id.fvip_item_des, false);
        } else {//显示描述
            helper.setGone(R.id.fvip_item_des, false);
            helper.setText(R.id.fvip_item_des, item.getT_des());
        }
    }
}
