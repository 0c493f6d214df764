/*
 * Centered popup that shows the unlock layout and closes when its close icon is tapped; it takes
 * no data and reports nothing back to its creator.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tim.uikit.R;

public class LiveUnLockPopup extends CenterPopupView {

    public LiveUnLockPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_popup_unlock;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The close icon is the only control wired here.
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
