/*
 * Connects RealAuthActivity's fields and click handler to its inflated layout, using ButterKnife's
 * Utils and DebouncingOnClickListener. The constructor looks up each required view by id and
 * stores the status bar and avatar views on the activity. Submit, back and record each get a
 * listener that passes the clicked view to onViewClick. Those three views are kept so unbind can
 * detach the listeners and clear every reference.
 */
package com.velrilix.xunban.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;

/**
 * Binds the status bar and the avatar, and routes the submit, back and record clicks to onViewClick.
 */
public class RealAuthActivity_ViewBinding implements Unbinder {

    /**
     * While this is non-null the bindings are live. unbind sets it to null, and a second unbind
     * sees that.
     */
    private RealAuthActivity target;

    private View submitView;
    private View backView;
    private View recordView;

    @UiThread
    public RealAuthActivity_ViewBinding(RealAuthActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the quoted text
        // names the field or method in that error.
        target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
        target.iv_avater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'iv_avater'", RoundedImageView.class);
        view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClick'");
        submitView = view;
        // The debouncing listener drops a click that arrives too soon after the previous one, so
        // onViewClick is not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClick'");
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RealAuthActivity target = this.target;
        // Calling unbind twice throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.view_statusbar = null;
        target.iv_avater = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // activity through their click handlers.
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
        recordView.setOnClickListener(null);
        recordView = null;
    }
}
