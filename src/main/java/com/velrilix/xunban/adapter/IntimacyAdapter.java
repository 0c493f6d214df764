/*
 * Binds each intimacy level: a lock image while the level is locked, otherwise its own drawable,
 * plus its title, its description, and its intimacy value followed by "℃".
 */
package com.velrilix.xunban.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.IntimacyLeave;

import java.util.List;

public class IntimacyAdapter extends BaseQuickAdapter<IntimacyLeave,BaseViewHolder> {

    public IntimacyAdapter(int layoutResId, List<IntimacyLeave> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntimacyLeave item) {
        // While locked, the shared lock image is shown and getDrawableId is ignored.
        if(item.isLock()){
            helper.setImageResource(R.id.iv_intimacy_lv,R.drawable.bjhy_suosuo);
        }else{
            helper.setImageResource(R.id.iv_intimacy_lv,item.getDrawableId());
        }
        helper.setText(R.id.tv_dialog_title,item.getTitle());
        helper.setText(R.id.tv_user_age,item.getDesc());
        // An intimacy of 520, for example, shows as "520℃".
        helper.setText(R.id.tv_intimacy_lv_value,item.getIntimacy()+"℃");
    }
}
