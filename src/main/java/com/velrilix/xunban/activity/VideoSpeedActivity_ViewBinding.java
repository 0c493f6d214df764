/*
 * Binds VideoSpeedActivity's six video views, status-bar spacer, background-call text and speed
 * layout from a source hierarchy. Clicks on the background-call text, the back icon and the call
 * button all go to onViewClick. The back icon and call button have no fields on the activity;
 * their views are kept here only so unbind can remove their listeners. unbind nulls the activity's
 * fields, detaches all three listeners and throws if called a second time.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.view.MultiSampleVideo;

public class VideoSpeedActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, whose null check relies on it.
     */
    private VideoSpeedActivity target;

    /**
     * Each of these three fields holds a clickable view so unbind can clear its listener.
     */
    private View backgroupdCallView;
    private View backView;
    private View callView;

    @UiThread
    public VideoSpeedActivity_ViewBinding(final VideoSpeedActivity target, View source) {
        this.target = target;

        View view;
        target.video1 = Utils.findRequiredViewAsType(source, R.id.video1, "field 'video1'", MultiSampleVideo.class);
        target.video2 = Utils.findRequiredViewAsType(source, R.id.video2, "field 'video2'", MultiSampleVideo.class);
        target.video3 = Utils.findRequiredViewAsType(source, R.id.video3, "field 'video3'", MultiSampleVideo.class);
        target.video4 = Utils.findRequiredViewAsType(source, R.id.video4, "field 'video4'", MultiSampleVideo.class);
        target.video5 = Utils.findRequiredViewAsType(source, R.id.video5, "field 'video5'", MultiSampleVideo.class);
        target.video6 = Utils.findRequiredViewAsType(source, R.id.video6, "field 'video6'", MultiSampleVideo.class);
        target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
        view = Utils.findRequiredView(source, R.id.tv_backgroupd_call, "field 'tv_backgroupd_call' and method 'onViewClick'");
        target.tv_backgroupd_call = Utils.castView(view, R.id.tv_backgroupd_call, "field 'tv_backgroupd_call'", TextView.class);
        backgroupdCallView = view;
        // Rapid repeat taps are dropped by the debouncing listener, and onViewClick tells the
        // three views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.layout_speed = Utils.findRequiredViewAsType(source, R.id.layout_speed, "field 'layout_speed'", LinearLayout.class);
        // Looked up only for its click, so the description names just the method and no field is
        // assigned.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_call, "method 'onViewClick'");
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoSpeedActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.video1 = null;
        target.video2 = null;
        target.video3 = null;
        target.video4 = null;
        target.video5 = null;
        target.video6 = null;
        target.view_statusbar = null;
        target.tv_backgroupd_call = null;
        target.layout_speed = null;

        // Listeners are cleared before the references are dropped, so the views no longer call
        // into the activity after unbind.
        backgroupdCallView.setOnClickListener(null);
        backgroupdCallView = null;
        backView.setOnClickListener(null);
        backView = null;
        callView.setOnClickListener(null);
        callView = null;
    }
}
