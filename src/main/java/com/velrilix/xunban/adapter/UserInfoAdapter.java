/*
 * Fills each row with an Information item's title and content, and shows the check-mark image only
 * on the contact-details row whose value is not marked as private.
 */
package com.velrilix.xunban.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.bean.Information;

import java.util.List;

public class UserInfoAdapter extends BaseQuickAdapter<Information, BaseViewHolder> {
    public UserInfoAdapter(int viewId, List<Information> list) {
        super(viewId, list);
    }

    public UserInfoAdapter(int viewId){
        super(viewId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Information item) {
        helper.setText(R.id.item_user_info_name_tv, item.getTitle());
        helper.setText(R.id.content_tv, item.getContent());
        // Only a title exactly equal to "联系方式：" (contact details, with a full-width colon) can
        // show the mark, and only when its content is not "保密" (private); every other row hides
        // it.
        if(item.getTitle().equals("联系方式：")){
            if(item.getContent().equals("保密")){
                helper.setGone(R.id.item_user_info_gou_iv, true);
            }else{
                helper.setGone(R.id.item_user_info_gou_iv, false);
            }
        }else{
            helper.setGone(R.id.item_user_info_gou_iv, true);
        }
    }
}
