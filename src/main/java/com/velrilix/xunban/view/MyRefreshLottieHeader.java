/*
 * Pull-to-refresh header for SmartRefreshLayout. It inflates a layout holding a loading indicator
 * into itself and returns itself as the header view. Its callbacks for dragging, moving, release,
 * state changes and colors are empty. It therefore shows its layout as is and does not react to
 * refresh progress.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.tencent.qcloud.tim.uikit.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.wang.avi.AVLoadingIndicatorView;

public class MyRefreshLottieHeader extends LinearLayout implements RefreshHeader {


    public MyRefreshLottieHeader(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout straight into this LinearLayout, which
        // is why getView can return this.
        View headerView = inflater.inflate(R.layout.view_refresh_lottie_header, this);
        AVLoadingIndicatorView loadingIndicatorView = headerView.findViewById(R.id.lv_refresh);

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onMoving(boolean success, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Returning 0 asks for no extra delay before the header closes after refreshing finishes.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // False because horizontal drag is not handled; onHorizontalDrag does nothing.
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }
}
