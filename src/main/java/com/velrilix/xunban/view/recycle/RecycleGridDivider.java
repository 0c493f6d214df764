/*
 * Item decoration that spaces a GridLayoutManager grid. Items spanning the whole row get no
 * offset. Other items get a full spacing above and on the grid's outer edges, and half of it
 * between neighbouring columns.
 */
package com.velrilix.xunban.view.recycle;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleGridDivider extends RecyclerView.ItemDecoration{

    private int spacing;

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        // The cast only holds if the RecyclerView uses a GridLayoutManager.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        // Integer halving: a spacing of 9 gives 4 on inner sides.
        int space = spacing / 2;
        int position = parent.getChildAdapterPosition(view);
        int size = layoutManager.getSpanSizeLookup().getSpanSize(position);
        int spanCount = layoutManager.getSpanCount();
        if (size == spanCount) {
            outRect.set(0, 0, 0, 0);
        } else {
            int index = layoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount);
            index = index % spanCount;
            // With spacing 10 and 3 spans, index 0 gets (10,10,5,0), index 1 gets (5,10,5,0) and
            // index 2 gets (5,10,10,0).
            if (index == 0) {
                outRect.set(spacing, spacing, space, 0);
            } else if (index == spanCount - 1) {
                outRect.set(space, spacing, spacing, 0);
            } else {
                outRect.set(space, spacing, space, 0);
            }

        }
    }

}
