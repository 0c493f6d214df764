/*
 * Shows each String item as the text of tv_lable_content, one row per string, using the layout
 * passed to the constructor.
 */
package com.velrilix.xunban.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;

public class KJCallAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public KJCallAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_lable_content,item);
    }

}
