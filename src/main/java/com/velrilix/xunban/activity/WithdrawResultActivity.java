/*
 * Confirms a submitted withdrawal. initView sets up the transparent status bar and wires both
 * buttons to close the screen. initData fills the account and amount from the "name" and "money"
 * string extras of the starting intent.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;

/**
 * Shows that a withdrawal was submitted: the receiving account ("name") and the amount
 * ("money", in yuan).
 */
public class WithdrawResultActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int onCreate() {
        return R.layout.activity_withdraw_result;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        View statusBar = findViewById(R.id.view_statusbar);
        // The spacer takes the status bar's height so content starts below the transparent bar.
        statusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.tv_finish).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TextView tvAccount = findViewById(R.id.tv_account);
        TextView tvMoney = findViewById(R.id.tv_money);
        String name = getIntent().getStringExtra("name");
        String money = getIntent().getStringExtra("money");
        // A missing extra shows an empty account rather than the text null.
        tvAccount.setText(name == null ? "" : name);
        // The amount is prefixed with ¥ and falls back to "0", so an intent without a money extra
        // shows ¥0.
        tvMoney.setText("¥" + (money == null ? "0" : money));
    }

    @Override
    public void onClick(View v) {
        // Back and finish are the only views with this listener, and both just close the screen.
        finish();
    }
}
