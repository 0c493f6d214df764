/*
 * Text tab with a badge that remembers its count. Selection switches the title between bold dark
 * and regular grey text, and both changes reapply the stored count.
 */
package com.velrilix.xunban.view.tab;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velrilix.xunban.R;

/**
 * <pre>文本类型的Tab</pre>
 */
public class TextBadgeTab extends TabHolder {
    private TextView badgeView;
    private TextView titleView;
    /**
     * Last count passed to setBadgeCount, restored on each selection change.
     */
    private int badgeCount;

    public TextBadgeTab(TabPagerLayout container) {
        super(LayoutInflater.from(container.getContext()).inflate(R.layout.tab_text_badge_layout, container.getViewGroup(), false));
    }

    @Override
    protected void bindTitle(String title) {
        // The views are looked up here, so bindTitle must run before onSelected, onUnselected or
        // setBadgeCount.
        badgeView = view.findViewById(R.id.tab_badge_text);
        titleView = (TextView) view.findViewById(R.id.tab_title);
        titleView.setText(title);
    }

    @Override
    protected void onSelected() {
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.parseColor("#333333"));
        setBadgeCount(badgeCount);
    }

    @Override
    protected void onUnselected() {
        titleView.setTypeface(Typeface.DEFAULT);
        titleView.setTextColor(Color.parseColor("#666666"));
        setBadgeCount(badgeCount);
    }

    public void setBadgeCount(int count) {
        badgeCount = count;
        // Hidden first, so counts of zero or less stay hidden; 120 shows "99+" and 5 shows "5".
        badgeView.setVisibility(View.GONE);
        if (count > 0) {
            badgeView.setText(count > 99 ? "99+" : count + "");
            badgeView.setVisibility(View.VISIBLE);
        }
    }
}
