/*
 * Shows a screen whose tv_cancel button opens TeenagerPsdActivity. The screen finishes itself
 * whenever the shared "teenager_model" LiveData emits, which TeenagerPsdActivity does after a
 * password is saved. When started with a "type" extra of 1, backing out also posts false to
 * "teenager_model_dialog".
 */
package com.velrilix.xunban.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;

public class TeenagerActivity extends BaseActivity {

    @BindView(R.id.view_statusbar)
    View view_statusbar;

    /**
     * Stays -1 only when the intent has no extras; if extras exist without "type", Bundle.getInt
     * yields 0.
     */
    int type = -1;

    @Override
    protected int onCreate() {
        return R.layout.activity_teenager;
    }

    @Override
    protected void initData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
        }

        // The observer is tied to this activity's lifecycle, so it stops delivering once the
        // screen is destroyed.
        LiveDataCache.getInstance().getLiveData("teenager_model", Boolean.class)
                .observe(this, b -> finishOnModelChange(b));
    }

    /**
     * The emitted value is ignored; true or false both close the screen.
     */
    private void finishOnModelChange(Boolean isTeenagerModel) {
        finish();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back icon is routed here as well, so both the system back and back_iv post false
        // when type is 1.
        if (type == 1) {
            LiveDataCache.getInstance().getLiveData("teenager_model_dialog", Boolean.class)
                    .setValue(false);
        }
    }

    @OnClick({R.id.back_iv, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv: {
                onBackPressed();
                break;
            }
            case R.id.tv_cancel: {
                startActivity(new Intent(this, TeenagerPsdActivity.class));
                break;
            }
        }
    }
}
