/*
 * Binds view_statusbar and routes clicks on back_iv and tv_cancel to onViewClicked(View), which
 * chooses its action by the clicked view's id. Neither clickable view is an activity field; they
 * are kept here only so unbind can remove their listeners.
 */
package com.velrilix.xunban.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;

public class TeenagerActivity_ViewBinding implements Unbinder {
    private TeenagerActivity target;
    private View backView;
    private View cancelView;

    @UiThread
    public TeenagerActivity_ViewBinding(TeenagerActivity target, View source) {
        this.target = target;
        target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
        View view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so the id switch in onViewClicked can tell the two
                // buttons apart.
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeenagerActivity target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.view_statusbar = null;
        
        // Both listeners are detached, so neither view keeps a reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        
    }
}
