/*
 * Centred popup from pop_strike that dismisses itself 1.5 seconds after it is shown.
 */
package com.velrilix.xunban.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;

/**
 * "Greeting sent" notice; it closes itself after a moment.
 */
public class StrikePopView extends CenterPopupView {
    private static final long SHOW_TIME = 1500;

    public StrikePopView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_strike;
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The timer is posted on this view, so dismiss runs on the main thread SHOW_TIME
        // milliseconds after onShow.
        postDelayed(this::dismiss, SHOW_TIME);
    }
}
