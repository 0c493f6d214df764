/*
 * Shows FaceManager's faces in an eight-column grid, with one extra cell at the end for deleting,
 * and passes taps to the listener set through setListener. The adapter and the click handler share
 * the same list, read once when the view is created. A position below the list's size is always a
 * face, and the one position past the end is always delete. With no listener set, taps do nothing.
 */
package com.tencent.qcloud.tim.uikit.component.face;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

/** The face panel: a grid of FaceManager's faces followed by a delete key. */
public class FaceFragment extends Fragment {
    private static final String DELETE = "⌫";
    /**
     * Read at each tap rather than captured, so a listener set after the view exists still takes
     * effect.
     */
    private OnEmojiClickListener listener;

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final List<Emoji> emojis = FaceManager.getEmojiList();
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(8);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra cell for the delete key: 80 faces give 81 cells, which is ten full
                // rows of eight and one cell in an eleventh row.
                return emojis.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return position < emojis.size() ? emojis.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled TextView is reused; the style is applied on every call so new and
                // reused cells look alike.
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(24);
                cell.setPadding(0, 12, 0, 12);
                cell.setText(position < emojis.size() ? emojis.get(position).getFilter() : DELETE);
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener == null) {
                return;
            }
            if (position < emojis.size()) {
                listener.onEmojiClick(emojis.get(position));
            } else {
                listener.onEmojiDelete();
            }
        });
        return grid;
    }

    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);

        void onCustomFaceClick(int groupIndex, Emoji emoji);
    }
}
