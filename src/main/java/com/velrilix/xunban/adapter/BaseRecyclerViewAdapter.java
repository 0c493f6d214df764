/*
 * Base RecyclerView adapter over a LinkedList. Subclasses supply the layout id, the holder factory
 * and the binding. Each mutator edits the list first and then sends the matching notification.
 * Every view type inflates the same layout.
 */
package com.velrilix.xunban.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public abstract class  BaseRecyclerViewAdapter<E,VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<E> items=new LinkedList<>();

    @Override
    public int getItemCount() {
        if(items==null) return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Binding is skipped when the list is empty. The size check against getItemCount always
        // matches while items is non-null.
        if(!items.isEmpty()&& items.size() == getItemCount())
            bindItem(holder,position,items.get(position));
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so RecyclerView attaches the row itself.
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(),parent,false));
    }

    protected abstract void bindItem(VH holder, int position, E item);

    protected abstract int getLayoutId();

    protected abstract VH createViewHolder(View inflate);

    /**
     * 加载新一批
     * @param es
     */
    public void setList(Collection<E> es){
        // A null collection keeps the current items but still triggers a full refresh.
        if (null != es) {
            items.clear();
            items.addAll(es);
        }
        notifyDataSetChanged();
    }

    /**
     * 追加到最低部，若超出view范围则需要手动滚动
     *
     * @param items
     */
    public void addAll(Collection<E> items) {
        addItems(getItemCount(), items);
    }

    /**
     * 按位插入
     *
     * @param index
     * @param items
     */
    public void addItems(int index, Collection<E> items) {
        // Example: with 3 items, inserting 2 at index 1 reports 2 rows inserted at 1 and then 4
        // rows changed from 1, because the list now holds 5.
        if (null != items) {
            this.items.addAll(index, items);
        }
        // Reports every inserted row (none for a null collection), then refreshes everything from
        // the index onward.
        notifyItemRangeInserted(index, null == items ? 0 : items.size());
        notifyItemRangeChanged(index, getItemCount() - index);
    }

    /**
     * 插入数据
     *
     * @param position 位置
     * @param msgModel 数据
     */
    public void insertItem(int position, E msgModel) {
        // The position must be between 0 and the current size. addItem passes the size to append
        // at the end.
        items.add(position, msgModel);
        notifyItemInserted(position);
        notifyItemChanged(position);
    }

    public void addItem(E item) {
        insertItem(items.size(), item);
    }

    /**
     * Returns the live list, so edits made through it show up only after the caller notifies the
     * adapter.
     */
    public List<E> getItems() {
        return items;
    }

    public E getItem(int position){
        return items.get(position);
    }

    public void removeObject(E item){
        // When the item is absent, indexOf gives -1 and the list's remove throws
        // IndexOutOfBoundsException.
        removeItem(items.indexOf(item));
    }

    /**
     * 删除指定位置的数据
     *
     * @param position 指定位置
     */
    public void removeItem(int position) {
        // Sends a removal notice and then a full refresh, so all positions after the removed row
        // are rebound.
        items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

}
