/*
 * Wires UserTagsActivity's view fields to views found in a source hierarchy, and sends clicks on
 * the back icon and the save text to the activity's onViewClicked. The constructor looks up each
 * required view, casts it and stores it on the target. It keeps the two clickable views so unbind
 * can detach their listeners. unbind may run only once, after which the target's view fields are
 * null.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.R;

public class UserTagsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private UserTagsActivity target;

    /**
     * Kept only so unbind can clear the listener it sets on this view.
     */
    private View backIvView;
    private View tvSaveView;

    @UiThread
    public UserTagsActivity_ViewBinding(final UserTagsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, 2131361931, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, 2131361931, "field 'backIv'", ImageView.class);
        backIvView = view;
        // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked,
        // which tells the back icon and the save text apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, 2131363721, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvUserTags = Utils.findRequiredViewAsType(source, 2131363161, "field 'rvUserTags'", RecyclerView.class);
        target.tvSelectedCount = Utils.findRequiredViewAsType(source, 2131363680, "field 'tvSelectedCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserTagsActivity target = this.target;
        // A second call throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.rvUserTags = null;
        target.tvSelectedCount = null;

        backIvView.setOnClickListener(null);
        backIvView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
