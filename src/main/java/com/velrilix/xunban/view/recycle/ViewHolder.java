/*
 * The single row click listener, set in the constructor, reads data, position and
 * itemClickListener at tap time, so they can be set on each bind without registering anything
 * again.
 */
package com.velrilix.xunban.view.recycle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder that remembers its item and position and reports taps on the row to its click listener.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private Object data;
    private int position;
    private ItemClickListener itemClickListener;

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // Until setPosition is called the position is 0; with no listener the tap does
                // nothing.
                itemClickListener.onItemClick(v, data, position);
            }
        });
    }

    /** Inflates the layout given as view type. */
    public static ViewHolder create(ViewGroup parent, @LayoutRes int layout) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // root's layout params are read.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
