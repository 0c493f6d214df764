/*
 * Bottom sheet that fills six rows with reason labels. Clicking a row closes the sheet and starts
 * ReportActivity with the reason number and the reported user's id as extras.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.ReportActivity;

/**
 * Report reasons for a user; picking one opens the report screen with the reason as complaint
 * type (1 to 6) and the user's id.
 */
public class ReportReasonPopView extends BottomPopupView {
    /**
     * Runs parallel to REASONS: index i pairs a row id with its label, so both arrays must keep
     * the same length and order.
     */
    private static final int[] REASON_IDS = {R.id.tv_reason1, R.id.tv_reason2, R.id.tv_reason3,
            R.id.tv_reason4, R.id.tv_reason5, R.id.tv_reason6};
    private static final String[] REASONS = {"色情低俗", "广告骚扰", "诈骗", "辱骂攻击", "政治敏感", "其他"};
    private final int userId;

    public ReportReasonPopView(@NonNull Context context, int userId) {
        super(context);
        this.userId = userId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_report_reason;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        for (int i = 0; i < REASON_IDS.length; i++) {
            TextView tvReason = findViewById(REASON_IDS[i]);
            tvReason.setText(REASONS[i]);
            // Copied into a final local so each lambda captures its own 1-based type: the first
            // row sends 1 and the sixth sends 6.
            final int type = i + 1;
            tvReason.setOnClickListener(v -> openReport(type));
        }
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> dismiss());
    }

    private void openReport(int type) {
        dismiss();
        Intent intent = new Intent(getContext(), ReportActivity.class);
        // type is the reason's 1-based position, never 0.
        intent.putExtra("type", type);
        intent.putExtra("userId", userId);
        getContext().startActivity(intent);
    }
}
