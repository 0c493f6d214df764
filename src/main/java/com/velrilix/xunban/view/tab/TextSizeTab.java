/*
 * Plain text tab whose root view is itself the TextView. Selected tabs use 24sp bold dark text and
 * others use 21sp regular grey, with no badge or animation.
 */
package com.velrilix.xunban.view.tab;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.velrilix.xunban.R;

public class TextSizeTab extends TabHolder {


    public TextSizeTab(TabPagerLayout container) {
        super(LayoutInflater.from(container.getContext()).inflate(R.layout.tab_text_size_layout, container.getViewGroup(), false));
    }

    @Override
    protected void bindTitle(String title) {
        TextView textView = (TextView) view;
        textView.setText(title);
    }

    @Override
    protected void onSelected() {
        // The cast works only because the inflated layout's root is a TextView; any other root
        // would throw ClassCastException.
        TextView textView = (TextView) view;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(Color.parseColor("#333333"));
    }

    @Override
    protected void onUnselected() {
        TextView textView = (TextView) view;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        textView.setTypeface(Typeface.DEFAULT);
        textView.setTextColor(Color.parseColor("#666666"));
    }
}
