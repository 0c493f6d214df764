/*
 * Centered confirmation shown after a VIP purchase. It displays the user's VIP time from
 * UserManager, formatted as year-month-day hours:minutes, and its single button just closes it.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.utils.DateFormatter;

public class VipRechargeSuccPop extends CenterPopupView {
    private TextView vipTimeText;

    public VipRechargeSuccPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        vipTimeText = findViewById(R.id.vipTimeText);
        // The time is read once at creation, so it shows whatever UserManager holds when the popup
        // is built, not any later update.
        vipTimeText.setText(DateFormatter.formatTimestamp(UserManager.get().getVipTime(), "yyyy-MM-dd HH:mm"));

        findViewById(R.id.tv_vip).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.vip_recharge_success_pop_layout;
    }
}
