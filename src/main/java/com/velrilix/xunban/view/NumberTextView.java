/*
 * LinearLayout whose three constructors all call an empty initView and whose onLayout only
 * delegates to the base, so it lays out exactly like a plain LinearLayout.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NumberTextView extends LinearLayout {

    public NumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NumberTextView(Context context) {
        super(context);
        initView();
    }

    private void initView(){

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
