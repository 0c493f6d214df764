/*
 * Inflates the demo item layout once per string item but binds nothing. Rows show only the
 * layout's static content, and the list size alone decides how many appear.
 */
package com.velrilix.xunban.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;

public class RecDemoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public RecDemoAdapter() {
        super(R.layout.rec_demo_items);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {

    }
}
