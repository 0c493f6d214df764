/*
 * Binds each SelectItemBean to one row of the given layout, filling a count label and a
 * description label.
 */
package com.tencent.gift;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.liteav.model.SelectItemBean;
import com.tencent.qcloud.tim.uikit.R;

import java.util.List;

public class ItemSelectAdapter extends BaseQuickAdapter<SelectItemBean, BaseViewHolder> {

    public ItemSelectAdapter(int layoutResId, List<SelectItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectItemBean item) {
        // The number gets the 个 suffix by string concatenation, so a number of 10 shows as "10个".
        helper.setText(R.id.tv_number, item.getNumber()+"个");
        helper.setText(R.id.tv_desc, item.getDesc());
    }
}
