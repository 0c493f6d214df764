/*
 * Shows a list of charm menu entries, each row pairing the entry's icon resource with its menu
 * name.
 */
package com.velrilix.xunban.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.CharmMenu;

import java.util.List;

public class CharmAdapter extends BaseQuickAdapter<CharmMenu, BaseViewHolder> {

    public CharmAdapter(@Nullable List<CharmMenu> data) {
        super(R.layout.item_charm_menu, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CharmMenu item) {
        // The icon field is used directly as a drawable resource id.
        helper.setImageResource(R.id.item_iv_icon, item.icon)
                .setText(R.id.item_tv_nickName, item.menuName);
    }
}
