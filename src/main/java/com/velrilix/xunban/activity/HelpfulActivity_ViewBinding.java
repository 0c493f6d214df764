/*
 * Binds HelpfulActivity's back icon field and sends its taps, debounced, to onViewClicked. unbind
 * nulls the field and removes the listener, and it throws if the binding was already cleared.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;

public class HelpfulActivity_ViewBinding implements Unbinder {

    private HelpfulActivity target;

    private View backIv;

    @UiThread
    public HelpfulActivity_ViewBinding(HelpfulActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
        // Kept here so the listener can be detached in unbind even after the activity's own field
        // has been cleared.
        this.backIv = view;
        // The debouncing listener ignores taps that arrive in quick succession, so one burst of
        // taps finishes the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpfulActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the rest makes a repeated unbind fail fast instead of touching
        // cleared fields.
        this.target = null;

        target.backIv = null;

        backIv.setOnClickListener(null);
        backIv = null;
    }
}
