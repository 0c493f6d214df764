/*
 * Lists kiss gifts in a RecyclerView by filling the getLayoutId, createViewHolder and bindItem
 * hooks of BaseRecyclerViewAdapter. Each row shows an icon loaded from a fixed base URL, the gift
 * name, and its value texts. The send button turns grey once today's sent count reaches the daily
 * limit, and taps go to one optional listener. With null or empty data it still reports three
 * rows.
 */
package com.velrilix.xunban.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundTextView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.KissGift;

/**
 * 接吻礼物适配器
 */
public class KissGiftAdapter extends BaseRecyclerViewAdapter<KissGift, KissGiftAdapter.GiftViewHolder> {

    /**
     * Only one listener is held, and taps are ignored while it is null.
     */
    private OnItemClickListener listener;
    @Override
    protected int getLayoutId() {
        return R.layout.item_gift2;
    }

    @Override
    protected GiftViewHolder createViewHolder(View view) {
        return new GiftViewHolder(view);
    }

    @Override
    protected void bindItem(GiftViewHolder holder, int position, KissGift kissGift) {
        String IMAGE_BASE_URL = "http://cos.media.example/chat/gift/";
        // The gift icon is a path appended to the fixed base URL, and Glide loads it into the
        // ImageView asynchronously.
        String url = IMAGE_BASE_URL+kissGift.getGiftIcon();
        // 使用Glide加载和显示礼物图标
        Glide.with(holder.giftIcon.getContext())
                .load(url).into(holder.giftIcon);

        holder.giftName.setText(kissGift.getGiftName());
        // 格式化并显示礼物心动值和金币值
        holder.kissValue.setText("+"+kissGift.getKissValue()+"心动值");
        holder.giftValue.setText(kissGift.getGiftValue()+"");
        // 根据今日已送数量是否达到上限设置按钮颜色
        if(kissGift.getSendedNum()<kissGift.getGiftEverydayNum()){
            holder.sendButton.getDelegate().setBackgroundColor(Color.parseColor("#9490E2"));
            holder.sendButton.getDelegate().setBackgroundPressColor(Color.parseColor("#9490E2"));
        }else{
            holder.sendButton.getDelegate().setBackgroundColor(Color.parseColor("#DDDDDD"));
            holder.sendButton.getDelegate().setBackgroundPressColor(Color.parseColor("#DDDDDD"));
        }
        holder.limitText.setText("今日限购"+kissGift.getSendedNum()+"/"+kissGift.getGiftEverydayNum());

        // The click listener is replaced on every bind, so the captured kissGift and position
        // always match the row's current data.
        holder.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener == null) return;
                listener.onItemClick(kissGift,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null or empty items still report three rows; otherwise the base count is used.
        return items==null||items.isEmpty()?3:super.getItemCount();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // 礼物视图持有者类
    class GiftViewHolder extends RecyclerView.ViewHolder {
        private RoundTextView sendButton;
        private ImageView giftIcon;
        private TextView giftName,limitText,kissValue,giftValue;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            sendButton = itemView.findViewById(R.id.tv_give_gift);
            giftIcon = itemView.findViewById(R.id.iv_gift_pic);
            giftName = itemView.findViewById(R.id.tv_rose_name);
            kissValue = itemView.findViewById(R.id.tv_kissnum);
            giftValue = itemView.findViewById(R.id.tv_jinbi);
            limitText = itemView.findViewById(R.id.tv_xg);
        }
    }

    /**
     * Receives the bound gift and its position when its send button is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(KissGift item, int position);
    }
}
