/*
 * Base for view-based pagers. Subclasses create a holder for each page and bind one item into it.
 * The holder stores itself as its view's tag, which lets destroyItem find it again from the view
 * and pass it to recycleHolder. Pages are identified by their view, and every data change rebuilds
 * all pages.
 */
package com.velrilix.xunban.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class BasePagerAdapter<T,H extends BasePagerAdapter.PageHolder> extends PagerAdapter {

    protected Context context;
    protected List<T> items;

    public static class PageHolder{
        /**
         * Storing the holder as the view's tag is what destroyItem relies on to recover it, so
         * subclasses must not replace that tag.
         */
        public PageHolder(View view) {
            view.setTag(this);
            this.view = view;
        }

        public final View view;
    }

    @NonNull
    protected abstract H createHolder(Context context, int position);
    protected abstract void bindItem(H holder, T t, int position);
    protected void recycleHolder(H holder, int position){}

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // items must be non-null here. getCount returns 0 when it is null, so the pager does not
        // ask for pages in that case.
        H holder = createHolder(container.getContext(), position);
        T data = items.get(position);

        View view = holder.view;
        // The view is added to the container before bindItem, so binding happens with the view
        // already attached.
        container.addView(view);

        bindItem(holder, data, position);

        return holder.view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object view) {
        container.removeView((View) view);

        recycleHolder((H) ((View) view).getTag(), position);
    }

}
