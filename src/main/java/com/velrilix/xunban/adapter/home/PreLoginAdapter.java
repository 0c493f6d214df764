/*
 * Supplies an endless strip of identical logo rows. Every row inflates the same layout, nothing is
 * bound per position, and the count reports Integer.MAX_VALUE, so scrolling in practice never
 * reaches an end.
 */
package com.velrilix.xunban.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;

public class PreLoginAdapter extends RecyclerView.Adapter<PreLoginAdapter.ViewHolder> {


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // attachToRoot is false because RecyclerView adds the view itself; parent supplies only
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pre_login, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Left empty because every row shows the same inflated content.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // 返回一个很大的数字以实现“无限”循环
        return Integer.MAX_VALUE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            ImageView imageView = itemView.findViewById(R.id.iv_logo);
        }
    }
}
