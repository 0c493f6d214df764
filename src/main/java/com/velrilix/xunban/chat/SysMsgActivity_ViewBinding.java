/*
 * Binds the activity's view_statusbar field to the view with that id in the given source tree.
 * unbind nulls the field and drops the activity reference; a second unbind throws
 * IllegalStateException.
 */
package com.velrilix.xunban.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;

public class SysMsgActivity_ViewBinding implements Unbinder {
    private SysMsgActivity activity;

    @UiThread
    public SysMsgActivity_ViewBinding(SysMsgActivity activity, View source) {
        this.activity = activity;
        // findRequiredView throws if the layout has no view with this id.
        activity.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SysMsgActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.view_statusbar = null;
    }
}
