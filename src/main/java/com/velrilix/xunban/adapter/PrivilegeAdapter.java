/*
 * Binds each Privilege to a row showing its title and its drawable icon; the layout and the
 * initial list come from the caller.
 */
package com.velrilix.xunban.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.Privilege;

import java.util.List;

public class PrivilegeAdapter extends BaseQuickAdapter<Privilege, BaseViewHolder> {

    public PrivilegeAdapter(int layoutResId, List<Privilege> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Privilege item) {
        holder.setText(R.id.tv_title, item.getTitle());
        // The item's drawable object is set directly, so each bind of the row sets that same
        // instance.
        holder.setImageDrawable(R.id.iv_icon, item.getDrawable());
    }
}
