/*
 * Inflates an avatar layout into this FrameLayout when the view is built. The layout holds three
 * rounded frames and an operation row.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flyco.roundview.RoundFrameLayout;
import com.velrilix.xunban.R;

public class AvaterPageView extends FrameLayout {
    public AvaterPageView(@NonNull Context context) {
        this(context, null);
    }

    public AvaterPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both other constructors chain here, so initView runs once per instance whichever constructor
     * is used.
     */
    public AvaterPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        // Passing this as root attaches the layout as a child, so the lookups below search it;
        // their results are held only in locals.
        inflate(getContext(), R.layout.layout_avatar_2, this);

        RoundFrameLayout roundFrameLayout1 = findViewById(R.id.rfl_first);
        RoundFrameLayout roundFrameLayout2 = findViewById(R.id.rfl_second);
        RoundFrameLayout  roundFrameLayout3= findViewById(R.id.rfl_third);
        LinearLayout operation = findViewById(R.id.ll_operation);
    }
}
