/*
 * An activity on the shared base class whose layout hook returns 0 and whose view and data hooks
 * are empty.
 */
package com.velrilix.xunban.activity.video;

import com.velrilix.xunban.base.BaseActivity;

public class FullScreenActivity extends BaseActivity {
    @Override
    protected int onCreate() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
