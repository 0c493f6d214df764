/*
 * Renders label/value rows for a user card: title1 goes to the type view and title2 to the desc
 * view. A sex icon is shown, and the value text is colored according to the user's sex.
 */
package com.velrilix.xunban.chat.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.bean.ChatUserDesc;

import java.util.List;

public class ChatUserCardAdapter extends BaseQuickAdapter<ChatUserDesc, BaseViewHolder> {
    
    
    public ChatUserCardAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ChatUserCardAdapter(int layoutResId, List<ChatUserDesc> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatUserDesc item) {
        helper.setText(R.id.type, item.getTitle1());
        helper.setText(R.id.desc, item.getTitle2());
        // Only sex == 1 takes the male branch; 0 and any other value take the female icon and
        // color.
        if (item.getSex() == 1) {
            helper.setImageResource(R.id.lly_sex, R.drawable.icon_sex_man);
            // Inside the male branch, the one row whose title1 equals this fixed label gets
            // #ffb96f, and every other row gets #2E8BFF. Female rows always use #FD54B7, whatever
            // the title.
            if ("\u8d22\u5bcc\u7b49\u7ea7".equals(item.getTitle1())) {
                helper.setTextColor(R.id.desc, Color.parseColor("#ffb96f"));
            } else {
                helper.setTextColor(R.id.desc, Color.parseColor("#2E8BFF"));
            }
        }else {
            helper.setImageResource(R.id.lly_sex, R.drawable.icon_sex_woman);
            helper.setTextColor(R.id.desc, Color.parseColor("#FD54B7"));
        }
    }
}
