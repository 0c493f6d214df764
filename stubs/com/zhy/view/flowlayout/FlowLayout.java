// Stand-in for flowlayout (com.zhy:flowlayout-lib): FlowLayout.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.velrilix.xunban.R;

import java.util.ArrayList;
import java.util.List;

/** Lays its children out left to right, wrapping into a new row when a row is full. */
public class FlowLayout extends ViewGroup {
    private static final int LEFT = -1, CENTER = 0, RIGHT = 1;
    private final int gravity;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        gravity = ta.getInt(R.styleable.TagFlowLayout_tag_gravity, LEFT);
        ta.recycle();
    }

    /** Splits the visible children into rows that fit the given content width. */
    private List<List<View>> rows(int maxWidth) {
        List<List<View>> rows = new ArrayList<>();
        List<View> row = new ArrayList<>();
        int lineWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = outerWidth(child);
            if (!row.isEmpty() && lineWidth + w > maxWidth) {
                rows.add(row);
                row = new ArrayList<>();
                lineWidth = 0;
            }
            row.add(child);
            lineWidth += w;
        }
        if (!row.isEmpty()) rows.add(row);
        return rows;
    }

    private static int outerWidth(View v) {
        MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
        return v.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private static int outerHeight(View v) {
        MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
        return v.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        boolean exactWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
        int contentWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : sizeWidth - getPaddingLeft() - getPaddingRight();
        int width = 0, height = 0;
        for (List<View> row : rows(contentWidth)) {
            int rowWidth = 0, rowHeight = 0;
            for (View v : row) {
                rowWidth += outerWidth(v);
                rowHeight = Math.max(rowHeight, outerHeight(v));
            }
            width = Math.max(width, rowWidth);
            height += rowHeight;
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(exactWidth ? sizeWidth : width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        for (List<View> row : rows(contentWidth)) {
            int rowWidth = 0, rowHeight = 0;
            for (View v : row) {
                rowWidth += outerWidth(v);
                rowHeight = Math.max(rowHeight, outerHeight(v));
            }
            int left = getPaddingLeft();
            if (gravity == CENTER) left += (contentWidth - rowWidth) / 2;
            else if (gravity == RIGHT) left += contentWidth - rowWidth;
            for (View v : row) {
                MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
                int cl = left + lp.leftMargin, ct = top + lp.topMargin;
                v.layout(cl, ct, cl + v.getMeasuredWidth(), ct + v.getMeasuredHeight());
                left += outerWidth(v);
            }
            top += rowHeight;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
