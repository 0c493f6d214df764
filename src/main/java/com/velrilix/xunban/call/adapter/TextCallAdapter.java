/*
 * Lists text greetings in at least three slots: rows with data show their text, and slots past the
 * data show a per-slot hint about a recommendation boost. Select mode fades in each data row's
 * frame, and a tap on that frame reports the row through OnTextItemClickListener.
 */
package com.velrilix.xunban.call.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundFrameLayout;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.BaseRecyclerViewAdapter;
import com.velrilix.xunban.bean.CallText;
import com.velrilix.xunban.chat.message.ViewAnimations;

import java.util.List;

public class TextCallAdapter extends BaseRecyclerViewAdapter<CallText, TextCallAdapter.TextViewHolder> {

    public interface OnTextItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }

    private int layoutId;
    private boolean selectMode;
    private OnTextItemClickListener itemClickListener;

    public TextCallAdapter(int layoutId, List<CallText> texts) {
        super();
        this.layoutId = layoutId;
        items.addAll(texts);
    }


    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * 说话内容item点击监听
     */
    private void onChildItemClick(TextViewHolder viewHolder, int pos, View v) {
        // Passes the holder's select frame as the view, not the clicked view v.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, viewHolder.container, pos);
        }
    }

    public void setItemClickListener(OnTextItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void bindItem(TextViewHolder helper, int position, CallText item) {

    }

    @Override
    protected TextViewHolder createViewHolder(View view) {
        return new TextViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Always at least three rows: with one text, positions 1 and 2 become hint rows; with five
        // texts, all five are data rows.
        if (items == null || items.size() < 3) {
            return 3;
        }
        return items.size();
    }


    @Override
    public void onBindViewHolder(TextViewHolder holder, int position) {

        if (position < items.size()) {
            // Background and text color are set on every data bind because a recycled holder may
            // still carry the hint style.
            holder.contentLayout.setBackgroundResource(R.drawable.call_item_bg_normal);
            holder.textView.setTextColor(Color.parseColor("#FFFFFF"));
            CallText callText = items.get(position);
            holder.textView.setText(callText.getText());
            if (selectMode) {
                ViewAnimations.fadeIn(holder.container);
                // The click listener is set only in select mode; outside it the frame is hidden,
                // but a listener set earlier stays on the view.
                holder.container.setOnClickListener(v -> onChildItemClick(holder, position, v));
            } else {
                ViewAnimations.setVisibilityAnimated(holder.container, View.GONE);
            }
        }else {
            // Hint rows hide the frame directly, without the animation used for data rows, and
            // reuse call_rule for the hint text.
            holder.container.setVisibility(View.GONE);
            holder.contentLayout.setBackgroundResource(R.drawable.call_item_bg_hint);
            holder.textView.setTextColor(Color.parseColor("#EE9BF2"));
            if (position == 0) {
                holder.textView.setText("成功录制第一条文字招呼，流量推荐提升30%");
            }else if (position == 1) {
                holder.textView.setText("成功录制第二条文字招呼，流量推荐提升50%");
            }else if (position == 2) {
                holder.textView.setText("成功录制第三条文字招呼，流量推荐提升70%");
            }
        }
    }

    /**
     * Looks up the three views once per inflated row; call_rule holds both the greeting text and
     * the hint.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private RoundFrameLayout container;
        private LinearLayout contentLayout;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.call_rule);
            container = itemView.findViewById(R.id.select_frame);
            contentLayout = itemView.findViewById(R.id.bubble);
        }
    }

}
