/*
 * Centered tip popup about earning points; it only inflates its layout and dismisses when the view
 * wired in onCreate is clicked.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * 积分赚取攻略
 *
 */
public class PointsTipPopView extends CenterPopupView {

    public PointsTipPopView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return 2131558810;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // This view is the sole close action, and no result is reported to the caller.
        findViewById(2131363616).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
