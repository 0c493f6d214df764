/*
 * Endless pager adapter: each page comes from a holder made by the factory and is bound to one
 * list entry, while the reported count is so large that positions wrap over the list.
 * instantiateItem builds a page and adds it, destroyItem removes it, and the page view itself is
 * the key object that isViewFromObject compares.
 */
package com.velrilix.xunban.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.velrilix.xunban.R;

import java.util.List;

/**
 * ViewPager 通用适配器
 *
 */
public class CommonViewPagerAdapter<T> extends PagerAdapter {

    private List<T> items;// 显示数据
    private ViewHolderFactory holderFactory;// 获取ViewHolder

    public CommonViewPagerAdapter(List<T> items, ViewHolderFactory holderFactory) {
        this.items = items;
        this.holderFactory = holderFactory;
    }

    private View getItemView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        @SuppressWarnings("unchecked")
        ItemViewHolder holder;

        // instantiateItem always passes null here, so every page gets a fresh holder and view; the
        // tag lets a view that is passed in find its holder again.
        if (view == null) {
            // 获取holder
            holder = holderFactory.createViewHolder();

            // 获取ItemView
            view = holder.createItemView(parent.getContext());

            // 设置tag
            view.setTag(R.id.tag_pager_holder, holder);
        } else {
            holder = (ItemViewHolder) view.getTag(R.id.tag_pager_holder);
        }

        // 绑定数据
        if (holder != null && items != null && items.size() > 0) {
            // The modulo wraps positions, so with 5 items position 12 binds item 2; with an empty
            // or null list the page is returned unbound.
            holder.bindData(parent.getContext(), position % items.size(), items.get(position % items.size()));
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View container_item = getItemView(position, null, container);
        container.addView(container_item);
        return container_item;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (view == object);
    }
}
