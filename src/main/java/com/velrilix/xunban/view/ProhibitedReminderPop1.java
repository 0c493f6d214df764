/*
 * Centered popup that only inflates its layout; it attaches no click listeners, so it has no close
 * action of its own.
 */
package com.velrilix.xunban.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

public class ProhibitedReminderPop1 extends CenterPopupView {

    public ProhibitedReminderPop1(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return 2131558813;
    }


}
