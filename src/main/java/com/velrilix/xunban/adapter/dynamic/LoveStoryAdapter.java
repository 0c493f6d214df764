/*
 * Binds each LoveStoryBean to a card that shows its type name over a banner image, and hides cards
 * that have no type. Banner paths that start with "http" load as they are, and other paths get the
 * media host prepended. Margins depend on the card's position: the first card gets a 15dp left
 * edge, the last card a 15dp right edge, and every other card 10dp on the left. All cards get 15dp
 * top and bottom.
 */
package com.velrilix.xunban.adapter.dynamic;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.dynamic.LoveStoryBean;

public class LoveStoryAdapter extends BaseQuickAdapter<LoveStoryBean, BaseViewHolder> {

    public LoveStoryAdapter() {
        super(R.layout.item_love_story_type);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, final LoveStoryBean item) {
        // A missing loveStoryType collapses the card to GONE instead of removing it from the data.
        // The visibility is set back to VISIBLE here because holders are recycled and may still be
        // hidden from an earlier bind.
        if (item.loveStoryType != null) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_type_name, item.loveStoryType.loveStoryType);
            ImageView image = holder.getView(R.id.iv_bg);
            if (item.bannerUrl.startsWith("http")) {
                com.bumptech.glide.Glide.with(getContext()).load(item.bannerUrl).into(image);
            } else {
                com.bumptech.glide.Glide.with(getContext()).load("http://media.example" + item.bannerUrl).into(image);
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Margins are set on every bind because a recycled holder keeps the layout params from
            // its previous position. The 15dp left margin sets the first card in from the list
            // edge.
            if (holder.getLayoutPosition() == 0) {
                layoutParams.setMargins(SizeUtils.dp2px(15.0F), SizeUtils.dp2px(15.0F), 0, SizeUtils.dp2px(15.0F));
                holder.itemView.setLayoutParams(layoutParams);
            } else {
                // The last card also gets a 15dp right margin. In a one-item list, position 0
                // matches first, so that single card keeps a zero right margin.
                if (holder.getLayoutPosition() == (getData().size() - 1)) {
                    layoutParams.setMargins(SizeUtils.dp2px(10.0F), SizeUtils.dp2px(15.0F), SizeUtils.dp2px(15.0F), SizeUtils.dp2px(15.0F));
                    holder.itemView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.setMargins(SizeUtils.dp2px(10.0F), SizeUtils.dp2px(15.0F), 0, SizeUtils.dp2px(15.0F));
                    holder.itemView.setLayoutParams(layoutParams);
                }
            }
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }
}
