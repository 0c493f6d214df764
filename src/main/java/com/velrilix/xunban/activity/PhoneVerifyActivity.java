/*
 * A screen whose only logic is layout and closing. initView stretches the status bar spacer to the
 * bar's height under a transparent status bar, and the back button closes the screen through
 * ActivityStack. initData does nothing.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.utils.ActivityStack;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;

public class PhoneVerifyActivity extends BaseActivity {


    @BindView(R.id.view_statusbar)
    View view_statusbar;

    @BindView(R.id.iv_back)
    ImageView backIv;

    @Override
    protected int onCreate() {
        return R.layout.activity_phone_verify;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);

        // Sizing the spacer to the status bar height keeps the layout below the transparent bar.
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        view_statusbar.setLayoutParams(statusParams);

    }

    /**
     * There is no web history here, so back always finishes this activity.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    protected void initData() {

    }

}
