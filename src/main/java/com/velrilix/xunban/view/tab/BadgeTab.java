/*
 * Tab with a title and a count badge. When selected, the title becomes 24sp bold dark text; when
 * unselected, it goes back to 21sp regular grey. setBadgeCount controls the badge, and bindTitle
 * starts it hidden by passing zero.
 */
package com.velrilix.xunban.view.tab;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velrilix.xunban.R;

/**
 * <pre>带badge的Tab</pre>
 */

public class BadgeTab extends TabHolder {
    public BadgeTab(TabPagerLayout container) {
        super(LayoutInflater.from(container.getContext()).inflate(R.layout.tab_badge_layout, container.getViewGroup(), false));
    }

    @Override
    protected void bindTitle(String title) {
        TextView titleView = view.findViewById(R.id.tab_title);
        titleView.setText(title);
        setBadgeCount(0);
    }

    @Override
    protected void onSelected() {
        TextView titleView = view.findViewById(R.id.tab_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.parseColor("#333333"));
    }

    @Override
    protected void onUnselected() {
        TextView titleView = view.findViewById(R.id.tab_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        titleView.setTypeface(Typeface.DEFAULT);
        titleView.setTextColor(Color.parseColor("#666666"));
    }

    public final void setBadgeCount(int count) {
        TextView badgeView = view.findViewById(R.id.tab_badge_view);
        // The badge is hidden first, so a count of zero or less leaves it hidden. Above 99 the
        // text is capped: 150 shows "99+" on the wider background, while 7 shows "7" on the normal
        // one.
        badgeView.setVisibility(View.GONE);
        if (count > 0) {
            badgeView.setBackgroundResource(count > 99 ? R.drawable.bg_badge_view_big : R.drawable.bg_badge_view);
            badgeView.setText(count > 99 ? "99+" : count + "");
            badgeView.setVisibility(View.VISIBLE);
        }
    }
}
