/*
 * Renders coin purchase options showing the coin count, the price, today's purchase count over its
 * limit and an optional description. An option whose count has reached its limit is drawn in a
 * finished style. Any other option is highlighted only when its adapter position equals
 * selectedPosition.
 */
package com.velrilix.xunban.chat.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.bean.CoinBean;

public class SpecialCoinAdapter extends BaseQuickAdapter<CoinBean, BaseViewHolder> {

    protected SpecialCoinAdapter() {
        super(0);
    }

    /**
     * An int field defaults to 0, so the first option renders as selected unless it has reached
     * its limit.
     */
    private int selectedPosition;

    @Override
    protected void convert(BaseViewHolder helper, CoinBean item) {
        // Appending "" selects the CharSequence setText overload; passing a bare int would be
        // treated as a string resource id.
        helper.setText(R.id.coin_number_tv, item.getT_coin() + "");
        helper.setText(R.id.coin_price_tv, "¥" + item.getT_price());
        LinearLayout ll_base_coin = helper.getView(R.id.ll_base_coin);
        TextView tv_buy_limit = helper.getView(R.id.tv_buy_limit);
        // Shows the fixed prefix, then times/limit; for example, 2 purchases with a limit of 3
        // display as 2/3.
        tv_buy_limit.setText("今日限购" + item.getT_times() + "/" + item.getT_limited_times());
        // An empty description hides tv_des. Otherwise setGone(false) makes it visible before the
        // text is filled in.
        if (TextUtils.isEmpty(item.getT_des())) {
            helper.setVisible(R.id.tv_des, false);
        }else {
            helper.setGone(R.id.tv_des, false);
            helper.setText(R.id.tv_des, item.getT_des());
        }
        // The option counts as finished when times >= limit, for example 3/3 or 4/3, and a limit
        // of 0 always counts as finished. Finished options are drawn unselected even at
        // selectedPosition.
        if (item.getT_times() >= item.getT_limited_times()) {
            ll_base_coin.setSelected(false);
            helper.setTextColor(R.id.coin_number_tv, Color.parseColor("#333333"));
            helper.setTextColor(R.id.coin_price_tv, Color.parseColor("#666666"));
            tv_buy_limit.setBackgroundResource(R.drawable.icon_coin_item_finish);
            tv_buy_limit.setTextColor(Color.parseColor("#FB85BF"));
        }else {
            tv_buy_limit.setBackgroundResource(R.drawable.icon_coin_item_un_finish);
            // Position is looked up from the item itself, so the highlight follows whichever item
            // currently sits at selectedPosition.
            if (selectedPosition == getItemPosition(item)) {
                ll_base_coin.setSelected(true);
                tv_buy_limit.setSelected(true);
                tv_buy_limit.setTextColor(Color.parseColor("#FFFFFF"));
                helper.setTextColor(R.id.coin_number_tv, Color.parseColor("#FB85BF"));
                helper.setTextColor(R.id.coin_price_tv, Color.parseColor("#FB85BF"));
            }else {
                ll_base_coin.setSelected(false);
                tv_buy_limit.setSelected(false);
                helper.setTextColor(R.id.coin_number_tv, Color.parseColor("#333333"));
                helper.setTextColor(R.id.coin_price_tv, Color.parseColor("#666666"));
                tv_buy_limit.setTextColor(Color.parseColor("#666666"));
            }
        }
    }


}
