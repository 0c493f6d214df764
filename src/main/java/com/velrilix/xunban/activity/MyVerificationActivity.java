/*
 * Shows whether the real-person and real-name verifications are done and opens the screen for each
 * one that is not, plus the phone verification screen. initView binds the four rows to onClick.
 * onResume rewrites both state labels from the UserManager flags every time the screen comes back.
 * onClick reads the same flags to decide whether a row opens anything.
 */
package com.velrilix.xunban.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;

/**
 * My verifications: real-person (真人, RealAuthActivity) and real-name (实名, ID card and face,
 * IDCardVerificationNewActivity), each with its state; a finished one cannot be reopened; and the
 * phone verification screen (PhoneVerifyActivity).
 */
public class MyVerificationActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvRealPersonState;
    private TextView tvRealNameState;

    @Override
    protected int onCreate() {
        return R.layout.activity_my_ver;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        View statusBar = findViewById(R.id.view_statusbar);
        // The status bar is made transparent above, so this placeholder view is given exactly the
        // status bar height to keep the content below it.
        statusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        tvRealPersonState = findViewById(R.id.tv_real_person_state);
        tvRealNameState = findViewById(R.id.tv_real_name_state);
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.layout_real_person).setOnClickListener(this);
        findViewById(R.id.layout_real_name).setOnClickListener(this);
        findViewById(R.id.layout_phone_verify).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a flag of exactly 1 counts as done; any other value shows the prompt. In this file
        // the labels are written only here, from the values UserManager already holds.
        tvRealPersonState.setText(UserManager.get().getIdentification() == 1 ? "已认证" : "去认证");
        tvRealNameState.setText(UserManager.get().getIsRealName() == 1 ? "已认证" : "去认证");
        // Picks up a verification finished on the other screens.
        requestUserCommonData();
    }

    @Override
    public void onClick(View v) {
        // Repeated taps in quick succession are dropped, so one tap cannot open a screen twice.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.back_iv) {
            finish();
        } else if (v.getId() == R.id.layout_real_person) {
            // A finished verification makes the tap do nothing, with no message.
            if (UserManager.get().getIdentification() != 1) {
                startActivity(new Intent(this, RealAuthActivity.class));
            }
        } else if (v.getId() == R.id.layout_real_name) {
            if (UserManager.get().getIsRealName() != 1) {
                startActivity(new Intent(this, IDCardVerificationNewActivity.class));
            }
        } else if (v.getId() == R.id.layout_phone_verify) {
            // The phone row has no state check and always opens.
            startActivity(new Intent(this, PhoneVerifyActivity.class));
        }
    }
}
