/*
 * Base adapter that lays out a flat item list, picks each row's view type by matching the item's
 * runtime class against itemTypes, and leaves binding to subclasses. Every created holder gets a
 * click listener that forwards to the adapter's own itemClickListener.
 */
package com.velrilix.xunban.view.recycle;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AbsRecycleAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Read at click time, not when the holder is created, so clicks are dropped while it is null.
     */
    private ItemClickListener itemClickListener;
    protected List items;
    protected ItemType[] itemTypes;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is set before bindItem runs, so subclasses can read it while binding.
        holder.setPosition(position);
        bindItem(holder, items == null ? null: items.get(position));
    }

    public void onHolderCreated(ViewHolder holder) { }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.create(parent, viewType);
        // The holder's listener is a small forwarder to the adapter field.
        holder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(view, item, position);
                }
            }
        });
        onHolderCreated(holder);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only an exact class match counts: an item whose class is a subclass of dataClass falls
        // through. The first matching entry wins.
        if(itemTypes != null){
            for (ItemType itemType : itemTypes) {
                Object item = items.get(position);
                if (itemType != null && item != null && itemType.dataClass == items.get(position).getClass()) {
                    return itemType.viewType;
                }
            }
        }
        // Null items, a null itemTypes, or no match all fall back to the default view type, 0.
        return super.getItemViewType(position);
    }

    public abstract void bindItem(ViewHolder holder, Object item);

    /**
     * Pairs a data class with the view type used for items of exactly that class.
     */
    public static class ItemType{
        int viewType;
        Class dataClass;
    }

}
