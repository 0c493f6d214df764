/*
 * Item decoration that spaces a two-column list by position parity. Even positions get a full left
 * and half right margin, odd positions the reverse, and every item after the first two gets a top
 * margin.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilix.xunban.utils.statusbar.ScreenUtils;

public class MarginDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    public MarginDecoration(Context context) {
        // 30dp converted to pixels once, e.g. 90 px on a density-3 screen.
        margin = ScreenUtils.dp2px(context, 30.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //设置左右边距，取总间距的二分之一
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            // At 90 px, position 0 gets left 90 and right 45 while position 1 gets left 45 and
            // right 90, so the gap between columns is 45 + 45 = 90, matching the outer edges.
            outRect.set(margin, 0, margin / 2, 0);
        } else {
            outRect.set(margin / 2, 0, margin, 0);
        }
        // Positions 0 and 1 form the first row and get no top offset; later rows are separated by
        // one full margin.
        if (parent.getChildLayoutPosition(view) > 1) {
            outRect.top = margin;
        }
    }
}
