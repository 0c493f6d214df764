/*
 * Binds first-purchase coin or VIP packages into rows and styles each one by its status. Status 2
 * is drawn greyed out with no badge or currency sign; status 1 gets the highlighted background, a
 * visible badge and a white price; any other value gets the alternate background with an orange
 * price. After styling, the title's right-side icon, the price text and size, and the title,
 * description and label texts are filled from the item.
 */
package com.velrilix.xunban.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.FirstCoinBean;

import java.util.List;

public class FirstPayItemAdapter extends BaseQuickAdapter<FirstCoinBean, BaseViewHolder> {


    public FirstPayItemAdapter(int layoutResId, @Nullable List<FirstCoinBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FirstCoinBean item) {
        // Every branch sets the root background, the buy button background and the badge
        // visibility, so a recycled row never keeps the look of the status it showed before.
        if (item.getStatus() == 2) {//不可用
            helper.setBackgroundResource(R.id.fvip_item_root, R.drawable.bg_first_vip4);
            helper.setTextColor(R.id.fvip_item_title, Color.parseColor("#666666"));
            helper.setTextColor(R.id.fvip_item_des, Color.parseColor("#999999"));
            helper.setGone(R.id.fvip_item_tb, true);
            helper.setBackgroundResource(R.id.fvip_item_btn_buy, R.drawable.bg_first_item_buyx);
            helper.setGone(R.id.fvip_item_rmb, true);
            helper.setTextColor(R.id.fvip_item_price, Color.parseColor("#666666"));
        } else {//可用
            helper.setTextColor(R.id.fvip_item_title, Color.parseColor("#333333"));
            helper.setTextColor(R.id.fvip_item_des, Color.parseColor("#FF4F2D"));
            helper.setGone(R.id.fvip_item_rmb, false);

            if (item.getStatus() == 1) {
                helper.setBackgroundResource(R.id.fvip_item_root, R.drawable.bg_first_vip3);
                helper.setGone(R.id.fvip_item_tb, false);
                helper.setBackgroundResource(R.id.fvip_item_btn_buy, R.drawable.bg_first_item_btn);

                helper.setTextColor(R.id.fvip_item_rmb, Color.parseColor("#FFFFFF"));
                helper.setTextColor(R.id.fvip_item_price, Color.parseColor("#FFFFFF"));
            } else {
                helper.setBackgroundResource(R.id.fvip_item_root, R.drawable.bg_first_vip2);
                helper.setGone(R.id.fvip_item_tb, true);
                helper.setBackgroundResource(R.id.fvip_item_btn_buy, R.drawable.bg_first_item_btn_w);

                helper.setTextColor(R.id.fvip_item_rmb, Color.parseColor("#FF4F2D"));
                helper.setTextColor(R.id.fvip_item_price, Color.parseColor("#FF4F2D"));
            }
        }

        // The icon is dropped only when isVip is 1 and coinAdd is null or empty. In every other
        // case it sits to the right of the title.
        if (item.isVip == 1 && TextUtils.isEmpty(item.coinAdd)) {
            TextView tvTitle = helper.getView(R.id.fvip_item_title);
            tvTitle.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.first_geili);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first. Without this the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            TextView tvTitle = helper.getView(R.id.fvip_item_title);
            tvTitle.setCompoundDrawables(null, null, drawable, null);
        }
        // The price is replaced by the 已开通 text at size 20 only when the current user is VIP and
        // the package has status 2; otherwise the price shows at size 23. Both branches set the
        // size because recycled views keep the last one.
        if (UserManager.get().isVip() && item.getStatus() == 2) {
            helper.setText(R.id.fvip_item_price, "已开通");
            TextView tvPrice = helper.getView(R.id.fvip_item_price);
            tvPrice.setTextSize(20);
        } else {
            helper.setText(R.id.fvip_item_price, "" + item.price);
            TextView tvPrice = helper.getView(R.id.fvip_item_price);
            tvPrice.setTextSize(23);
        }
        helper.setText(R.id.fvip_item_title, item.copywriting);
        helper.setText(R.id.fvip_item_des, item.explain);
        if (TextUtils.isEmpty(item.label)) {
            helper.setGone(R.id.fvip_item_text_tv, true);
        } else {
            helper.setText(R.id.fvip_item_text_tv, item.label);
            helper.setGone(R.id.fvip_item_text_tv, false);
        }


    }
}
