/*
 * Connects CreateVideoDynamicActivity's views to its fields and sends clicks on five of them to
 * onViewClicked through DebouncingOnClickListener. The constructor finds each required view in
 * source, casts it to the field's type, and keeps every clickable view in its own field so unbind
 * can detach its listener. unbind releases the binding once: it clears target, nulls all eight
 * view fields and removes the five listeners, and a second call throws IllegalStateException.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.velrilix.xunban.R;

public class CreateVideoDynamicActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private CreateVideoDynamicActivity target;

    /**
     * The five fields of this kind hold the clickable views (add_video, rl_play_video_view,
     * iv_video_del, ll_submit and close, in that order) only so unbind can remove their listeners.
     */
    private View view2131361896;

    private View view2131363132;

    private View view2131362595;

    private View view2131362780;

    private View view2131361931;

    @UiThread
    public CreateVideoDynamicActivity_ViewBinding(CreateVideoDynamicActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call fails with the given description when the id is missing from
        // source, naming the field or method that needed the view.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.add_video, "field 'add_video' and method 'onViewClicked'");
        target.add_video = Utils.castView(view, R.id.add_video, "field 'add_video'", ImageView.class);
        view2131361896 = view;
        // The debounced listener passes the clicked view on to onViewClicked, where its id picks
        // the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_play_video_view, "field 'rlPlayVideoView' and method 'onViewClicked'");
        target.rlPlayVideoView = Utils.castView(view, R.id.rl_play_video_view, "field 'rlPlayVideoView'", FrameLayout.class);
        view2131363132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video_del, "field 'ivVideoDel' and method 'onViewClicked'");
        target.ivVideoDel = Utils.castView(view, R.id.iv_video_del, "field 'ivVideoDel'", ImageView.class);
        view2131362595 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onViewClicked'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", RoundLinearLayout.class);
        view2131362780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        // close has no field in the activity; it is looked up only so its click handler can be
        // attached.
        view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
        view2131361931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateVideoDynamicActivity target = this.target;
        // The null check makes a second unbind fail, because the first call has already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.ivVideo = null;
        target.add_video = null;
        target.rlPlayVideoView = null;
        target.ivVideoDel = null;
        target.view_statusbar = null;
        target.ll_submit = null;
        target.tvNum = null;

        view2131361896.setOnClickListener(null);
        view2131361896 = null;
        view2131363132.setOnClickListener(null);
        view2131363132 = null;
        view2131362595.setOnClickListener(null);
        view2131362595 = null;
        view2131362780.setOnClickListener(null);
        view2131362780 = null;
        view2131361931.setOnClickListener(null);
        view2131361931 = null;
    }
}
