/*
 * Empty activity with no view setup or data loading; onCreate returns 0 as its layout value.
 */
package com.velrilix.xunban.activity;

import com.velrilix.xunban.base.BaseActivity;

public class VideoActivity extends BaseActivity {


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int onCreate() {
        return 0;
    }

}
