/*
 * Shows a user's received gifts with name, count and an image that Glide loads from a path built
 * from the gift id. While collapsed, only the first four gifts are counted; toggleExpanded flips
 * that state and redraws the list.
 */
package com.velrilix.xunban.adapter.mine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.bean.mine.UserDetail;
import com.tencent.qcloud.tim.uikit.R;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<UserDetail.Gift, BaseViewHolder> {
    private boolean expanded = false;

    public GiftAdapter(int layoutResId, List<UserDetail.Gift> data) {
        super(layoutResId, data);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDetail.Gift item) {
        helper.setText(R.id.tv_gift_name, item.getGiftName());
        helper.setText(R.id.tv_gift_num, "x" + item.getGiftNum());
        // 加载礼物图片
        String GIF_URL = "http://cos.example/app/gift/" + item.getGiftId() + ".png";
        ImageView ivGift = helper.getView(R.id.iv_gift);
        // The default gift image shows until the loaded image replaces it.
        Glide.with(getContext()).load(GIF_URL)
                .placeholder(com.tencent.qcloud.tim.uikit.R.mipmap.ic_default_gift)
                .into(ivGift);
    }

    // 切换展开状态
    public void toggleExpanded() {
        expanded = !expanded;
        // A full refresh is needed because the item count changes between the capped and the full
        // size.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (expanded) {
            return super.getItemCount();
        } else {
            // The collapsed count is min(size, 4): 10 gifts show 4, and 3 gifts show 3.
            return getData().size() < 4 ? getData().size() : 4;
        }
    }
}
