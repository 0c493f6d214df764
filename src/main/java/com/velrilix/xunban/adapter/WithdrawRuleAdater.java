/*
 * Shows withdrawal options, each either a cash reward (type 1) or a coin reward (any other type),
 * with its points cost. The type decides which image area is visible and which amount fills the
 * title, and the points line below is shared by both kinds.
 */
package com.velrilix.xunban.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.bean.WithdrawRule;

import java.util.List;

public class WithdrawRuleAdater extends BaseQuickAdapter<WithdrawRule.Rule, BaseViewHolder> {
    public WithdrawRuleAdater(int layoutResId, List<WithdrawRule.Rule> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRule.Rule item) {
        //1：人民币提现; 2:金币提现
        if(item.getType() == 1){
            helper.setGone(R.id.item_withdraw_gold_img_tv, true);
            helper.setGone(R.id.item_withdraw_money_img_layout, false);
            helper.setText(R.id.item_withdraw_money_img_tv, item.getCash() + "");
            helper.setText(R.id.item_withdraw_money_title_tv, item.getCash() + "人民币");
            // The VIP badge is hidden when vip is 0 and shown for any other value.
            helper.setGone(R.id.vip_iv, item.getVip() == 0);
            // The gift image shows only when a picture address is present; setVisible keeps its
            // layout space while it is hidden.
            helper.setVisible(R.id.item_withdraw_money_gift_iv, !StringUtils.isEmpty(item.getPic()));
            Glide.with(getContext()).load(item.getPic()).into(((ImageView)helper.getView(R.id.item_withdraw_money_gift_iv)));
        } else {
            // This branch runs for every type other than 1, not only for 2.
            helper.setGone(R.id.item_withdraw_gold_img_tv, false);
            helper.setGone(R.id.item_withdraw_money_img_layout, true);
            helper.setText(R.id.item_withdraw_gold_img_tv, item.getCoin() + "");
            helper.setText(R.id.item_withdraw_money_title_tv, item.getCoin() + "金币");
            // Coin options never show the VIP badge.
            helper.setGone(R.id.vip_iv, true);
        }

        helper.setText(R.id.item_withdraw_cow_tv, item.getCowry() + "积分");
    }

}
