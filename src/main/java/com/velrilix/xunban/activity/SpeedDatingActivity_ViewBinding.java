/*
 * Looks up the speed-match screen's views inside a given root view, stores four of them on the
 * activity and sends taps on three of them to the activity's onViewClick. The constructor must run
 * after the layout is inflated, because every lookup is required and fails when its id is missing.
 * unbind reverses the binding: it clears the activity's fields, then removes and drops the three
 * listeners it kept.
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

import com.velrilix.xunban.R;

/**
 * Binds the voice/video speed-match views; all three clickable views share onViewClick, which
 * switches on the view id.
 */
public class SpeedDatingActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can clear the activity's fields; null marks the binding as already
     * released.
     */
    private SpeedDatingActivity target;

    /**
     * Kept so unbind can remove the click listeners; the activity itself stores only
     * tv_backgroupd_call.
     */
    private View backgroupdCallView;
    private View backView;
    private View callView;

    @UiThread
    public SpeedDatingActivity_ViewBinding(final SpeedDatingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source, so a layout without one of
        // these views fails at bind time rather than later.
        target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // This view is both a field and a click target; iv_back and btn_call below are click-only
        // and are not stored on the activity.
        view = Utils.findRequiredView(source, R.id.tv_backgroupd_call, "field 'tv_backgroupd_call' and method 'onViewClick'");
        target.tv_backgroupd_call = Utils.castView(view, R.id.tv_backgroupd_call, "field 'tv_backgroupd_call'", TextView.class);
        backgroupdCallView = view;
        // The debouncing listener ignores fast repeat taps, so one burst of taps starts a match or
        // leaves only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.layout_speed = Utils.findRequiredViewAsType(source, R.id.layout_speed, "field 'layout_speed'", LinearLayout.class);
        // The description names only the method, and it appears in the error if iv_back is
        // missing.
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

    /**
     * Valid once; a repeated call throws, since target is null after the first.
     */
    @Override
    @CallSuper
    public void unbind() {
        SpeedDatingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_statusbar = null;
        target.tv_title = null;
        target.tv_backgroupd_call = null;
        target.layout_speed = null;

        // Detaching the three listeners drops their references to the activity held through the
        // kept views.
        backgroupdCallView.setOnClickListener(null);
        // Nulling each view after removing its listener means the binding no longer holds the
        // views either.
        backgroupdCallView = null;
        backView.setOnClickListener(null);
        backView = null;
        callView.setOnClickListener(null);
        callView = null;
    }
}
