/*
 * A mostly static page whose only action is a back icon that finishes it through the shared
 * activity stack; onCreate() returns the layout resource for BaseActivity to inflate.
 */
package com.velrilix.xunban.activity;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.utils.ActivityStack;

public class HelpfulActivity extends BaseActivity {

    @BindView(R.id.backIv)
    ImageView backIv;

    @Override
    protected int onCreate() {
        return R.layout.activity_helpful;
    }

    @Override
    protected void initView() {
        // A color value of 0 is fully transparent ARGB, so the status bar shows the content behind
        // it.
        BarUtils.setStatusBarColor(this, 0);
    }

    @Override
    protected void initData() {

    }


    @OnClick({ R.id.backIv})
    public void onViewClicked() {
        ActivityStack.getInstance().finishActivity(this);
    }


}
