/*
 * Lists selectable amounts, showing each item's number with the "个" count suffix and its
 * description in the gold text view.
 */
package com.velrilix.xunban.adapter.dynamic;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.bean.dynamic.SelectItemBean;

import java.util.List;

public class ItemSelectAdapter extends BaseQuickAdapter<SelectItemBean, BaseViewHolder> {

    public ItemSelectAdapter(int layoutResId, List<SelectItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectItemBean item) {
        // The number is joined with the count suffix, so 10 shows as "10个".
        helper.setText(R.id.item_select_title_tv, item.getNumber() + "个");
        helper.setText(R.id.item_select_gold_tv, item.getDesc());
    }

}
