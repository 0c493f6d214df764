/*
 * Shows an XPopup centre dialog inflated from pop_version_update_tip whose only wiring is tv_know
 * dismissing it; nothing is reported back to the caller when it closes.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;

/**
 * One-time notice of what the new version changed; its button closes it.
 */
public class VersionUpDateTip extends CenterPopupView {

    public VersionUpDateTip(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_version_update_tip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvKnow = findViewById(R.id.tv_know);
        tvKnow.setOnClickListener(v -> dismiss());
    }
}
