/*
 * Connects a VideoCallResultActivity to its inflated layout. The constructor looks up each
 * required view by id, stores it in the activity's matching field, and attaches click listeners on
 * the close and fee-settings views that forward to onViewClick. unbind reverses this: it clears
 * every field and listener so the activity no longer holds views. unbind may be called only once
 * per binding.
 */
package com.velrilix.xunban.chat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;
import com.velrilix.xunban.view.progress.ArcProgress;

public class VideoCallResultActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the marker that bindings were already cleared.
     */
    private VideoCallResultActivity target;
    /**
     * Both clickable views are kept so unbind can remove their listeners.
     */
    private View viewClose;
    private View viewFeeSet;

    @UiThread
    public VideoCallResultActivity_ViewBinding(final VideoCallResultActivity target, View source) {
        this.target = target;

        View view;
        // A missing id fails immediately with an error that names the field from this description
        // string.
        target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.tv_next_video_lv = Utils.findRequiredViewAsType(source, R.id.tv_next_video_lv, "field 'tv_next_video_lv'", TextView.class);
        target.tv_cur_video_lv = Utils.findRequiredViewAsType(source, R.id.tv_cur_video_lv, "field 'tv_cur_video_lv'", TextView.class);
        target.tv_distance_next_desc = Utils.findRequiredViewAsType(source, R.id.tv_distance_next_desc, "field 'tv_distance_next_desc'", TextView.class);
        target.tv_distance_next_time = Utils.findRequiredViewAsType(source, R.id.tv_distance_next_time, "field 'tv_distance_next_time'", TextView.class);
        target.tv_this_week = Utils.findRequiredViewAsType(source, R.id.tv_this_week, "field 'tv_this_week'", TextView.class);
        target.tv_cur_lv = Utils.findRequiredViewAsType(source, R.id.tv_cur_lv, "field 'tv_cur_lv'", TextView.class);
        target.tv_cur_free = Utils.findRequiredViewAsType(source, R.id.tv_cur_free, "field 'tv_cur_free'", TextView.class);
        target.tv_highest_fee = Utils.findRequiredViewAsType(source, R.id.tv_highest_fee, "field 'tv_highest_fee'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ArcProgress.class);
        target.tv_this_time = Utils.findRequiredViewAsType(source, R.id.tv_this_time, "field 'tv_this_time'", TextView.class);
        target.tv_cur_videochat = Utils.findRequiredViewAsType(source, R.id.tv_cur_videochat, "field 'tv_cur_videochat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_close, "method 'onViewClick'");
        viewClose = view;
        // The debouncing listener filters out rapid repeat clicks before doClick forwards the view
        // to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fee_set, "method 'onViewClick'");
        viewFeeSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoCallResultActivity target = this.target;
        // A second unbind call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call fails the check above.
        this.target = null;

        target.view_statusbar = null;
        target.iv_bg = null;
        target.tv_next_video_lv = null;
        target.tv_cur_video_lv = null;
        target.tv_distance_next_desc = null;
        target.tv_distance_next_time = null;
        target.tv_this_week = null;
        target.tv_cur_lv = null;
        target.tv_cur_free = null;
        target.tv_highest_fee = null;
        target.mProgressBar = null;
        target.tv_this_time = null;
        target.tv_cur_videochat = null;

        // Removing the listeners drops the anonymous classes' references to the activity from the
        // views.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewFeeSet.setOnClickListener(null);
        viewFeeSet = null;
    }
}
