/*
 * Binds guard duration options. guardMode chooses between guard and extend-guard wording, and
 * payType chooses between a direct purchase and an invitation, for both the label and the price
 * line.
 */
package com.velrilix.xunban.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.GuardDetailsBean;

import java.util.List;

/**
 * 守护详情选项  价格适配器
 *
 */

public class GuardOptionAdapter extends BaseQuickAdapter<GuardDetailsBean.GuardConfigListBean, BaseViewHolder> {
    //1 守护  其他 延长守护
    private int guardMode;
    //1 显示金币价格  其他 显示所得积分
    private int payType;


    public GuardOptionAdapter(@Nullable List<GuardDetailsBean.GuardConfigListBean> data, int guardMode, int payType) {
        super(R.layout.item_guard_option, data);
        this.guardMode = guardMode;
        this.payType = payType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GuardDetailsBean.GuardConfigListBean item) {
        // A 7-day option reads 守护她7天 with guardMode 1 and payType 1, and 邀请守护7天 with any other
        // payType. When guardMode is not 1 it reads 延长守护7天 or 邀请延长守护7天.
        if (guardMode == 1) {
            if (payType == 1) {
                helper.setText(R.id.tv_guard_days, "守护她" + item.getGuardDay() + "天");
            } else {
                helper.setText(R.id.tv_guard_days, "邀请守护" + item.getGuardDay() + "天");
            }
        } else {
            if (payType == 1) {
                helper.setText(R.id.tv_guard_days, "延长守护" + item.getGuardDay() + "天");
            } else {
                helper.setText(R.id.tv_guard_days, "邀请延长守护" + item.getGuardDay() + "天");
            }

        }

        // payType 1 shows the option's cost in coins; any other value shows the cowry amount as
        // points earned.
        if (payType == 1) {
            helper.setText(R.id.tv_get_gold, item.getCost() + "金币");
        } else {
            helper.setText(R.id.tv_get_gold, "您得" + item.getCowry() + "积分");
        }


    }
}
