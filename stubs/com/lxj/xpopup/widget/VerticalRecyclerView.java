// Stands in for XPopup's VerticalRecyclerView: a vertical list with an optional 1px divider.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalRecyclerView extends RecyclerView {
    private DividerItemDecoration divider;

    public VerticalRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** Replaces the divider with a dark or light one. */
    public void setupDivider(Boolean isDark) {
        if (divider != null) removeItemDecoration(divider);
        divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        GradientDrawable line = new GradientDrawable();
        line.setColor(isDark ? Color.parseColor("#333333") : Color.parseColor("#EEEEEE"));
        line.setSize(1, 1);
        divider.setDrawable(line);
        addItemDecoration(divider);
    }
}
