/*
 * Adapter that joins a list of sections into one scroll list. A section is either a single item,
 * which always takes one row, or a list, which takes one row per element. The view type of a row
 * is the index of its section in sections, so onCreateViewHolder and getSection both look the
 * section up by that number. getPositionInSection then maps the global position to an index inside
 * that section for binding.
 */
package com.velrilix.xunban.view.recycle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ListTypeAdapter extends RecyclerView.Adapter<ViewHolder> {
    protected List<Section> sections;

    private Section getSection(int position) {
        int itemViewType = getItemViewType(position);
        return sections.get(itemViewType);
    }

    /**
     * With counts [1, 3]: pos 1 ends the first section (offset 1) and returns 0, and pos 2 gives
     * start 1 and offset 4, so it returns 1. Sections with a count of 0 are skipped.
     */
    private int getPositionInSection(int pos) {
        int offset = 0;
        for (Section section : sections) {
            final int secCount = section.getCount();
            if (secCount > 0) {
                int start = offset;
                offset += secCount;
                if (pos == offset) {
                    return 0;
                }
                if (pos < offset) {
                    return pos - start;
                }
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Section section = getSection(position);
        final int positionInSection = getPositionInSection(position);
        holder.setPosition(positionInSection);
        // Single-item sections bind item. List sections bind the element at the local index.
        holder.setData(section.isList ? section.items.get(positionInSection) : section.item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section section = sections.get(viewType);
        // Each section inflates its own layoutRes without attaching it to the parent.
        return section.createViewHolder(parent, section.layoutRes);
    }

    @Override
    public int getItemCount() {
        int c = 0;
        for (Section section : sections) {
            c += section.getCount();
        }
        return c;
    }

    @Override
    public int getItemViewType(int position) {
        // offset starts at -1, so it always holds the last global position covered so far. key
        // still goes up on empty sections, so it stays equal to the section index. With counts [1,
        // 0, 3], position 2 returns 2.
        int offset = -1;
        int key = 0;
        for (Section section : sections) {
            int curCount = section.getCount();
            if(curCount > 0) {
                offset += curCount;
                if (position <= offset) {
                    return key;
                }
            }
            key ++;
        }
        return 0;
    }

    public static class Section {
        int layoutRes;                                  //布局ID
        private boolean isList;                         //是否是列表,来考虑是否要用该值
        protected List items;                           //isList为true时使用的列表
        Object item;

        public ViewHolder createViewHolder(ViewGroup parent, @LayoutRes int layout) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new ViewHolder(view);
        }

        /**
         * A non-list section always counts 1, even when item is null. A list section counts 0 when
         * items is null or empty.
         */
        public int getCount() {
            if (!isList) {
                return 1;
            }

            return (items == null || items.size() <= 0 || !isList) ? 0 : items.size();
        }
    }
}
