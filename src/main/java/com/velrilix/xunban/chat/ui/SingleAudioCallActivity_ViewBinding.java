/*
 * Connects the views of SingleAudioCallActivity's layout to the activity, in the ButterKnife
 * binding pattern. The constructor, which runs on the UI thread, looks up each required view by
 * id, casts it to the field's type and assigns it to the activity. For clickable views it installs
 * a DebouncingOnClickListener that forwards to target.onViewClick. unbind reverses this: it clears
 * every activity field, detaches each listener and drops the stored views, and it may run only
 * once.
 */
package com.velrilix.xunban.chat.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.R;
import com.opensource.svgaplayer.SVGAImageView;

public class SingleAudioCallActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    private SingleAudioCallActivity target;

    /**
     * Each of these holds a clickable view so unbind can remove its listener. Two names differ
     * from their ids: viewLayoutPost holds layout_coin1 and viewIvCancel holds iv_close_notice.
     */
    private View viewTvAnaser;
    private View viewIvRecharge;
    private View viewIvReport;
    private View viewLayoutPost;
    private View viewTvHeangfree;
    private View viewTvMic;
    private View viewTvKiss;
    private View viewIvCancel;
    private View viewTvAnaserTypes;

    @UiThread
    public SingleAudioCallActivity_ViewBinding(SingleAudioCallActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from source, putting the quoted field
        // description in the message. findRequiredViewAsType also throws when the view is not of
        // the given class.
        target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.mTvCameraStatus = Utils.findRequiredViewAsType(source, R.id.mTvCameraStatus, "field 'mTvCameraStatus'", TextView.class);
        View view;
        // Clickable fields follow one pattern: find the view once, cast it for the field, keep the
        // raw view for unbind, then attach the listener.
        view = Utils.findRequiredView(source, R.id.mTvAnaser, "field 'mTvAnaser' and method 'onViewClick'");
        target.mTvAnaser = Utils.castView(view, R.id.mTvAnaser, "field 'mTvAnaser'", TextView.class);
        viewTvAnaser = view;
        // DebouncingOnClickListener ignores further clicks on any bound view until its re-enable
        // post runs on the main thread, so a quick double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click target goes to the single onViewClick, so the activity must tell
                // them apart by v's id.
                target.onViewClick(v);
            }
        });
        target.iv_avater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'iv_avater'", RoundedImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivRecharge, "field 'ivRecharge' and method 'onViewClick'");
        target.ivRecharge = Utils.castView(view, R.id.ivRecharge, "field 'ivRecharge'", ImageView.class);
        viewIvRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mSVGAImageView = Utils.findRequiredViewAsType(source, R.id.mSvgaImg, "field 'mSVGAImageView'", SVGAImageView.class);
        target.layout_camera_statues = Utils.findRequiredViewAsType(source, R.id.layout_camera_statues, "field 'layout_camera_statues'", FrameLayout.class);
        target.layout_anaser = Utils.findRequiredViewAsType(source, R.id.layout_anaser, "field 'layout_anaser'", FrameLayout.class);
        target.iv_cencle = Utils.findRequiredViewAsType(source, R.id.iv_cencle, "field 'iv_cencle'", TextView.class);
        target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", RoundTextView.class);
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        target.notice_content = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'notice_content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_report, "field 'iv_report' and method 'onViewClick'");
        target.iv_report = Utils.castView(view, R.id.iv_report, "field 'iv_report'", ImageView.class);
        viewIvReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.layout_mic = Utils.findRequiredViewAsType(source, R.id.layout_mic, "field 'layout_mic'", FrameLayout.class);
        target.layout_heangfree = Utils.findRequiredViewAsType(source, R.id.layout_heangfree, "field 'layout_heangfree'", FrameLayout.class);
        // Bound as a plain View, so no cast happens and no type is checked.
        target.layout_null = Utils.findRequiredView(source, R.id.layout_null, "field 'layout_null'");
        target.layout_gift = Utils.findRequiredViewAsType(source, R.id.layout_gift, "field 'layout_gift'", FrameLayout.class);
        target.layout_notify = Utils.findRequiredViewAsType(source, R.id.layout_notify, "field 'layout_notify'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_mic, "field 'tv_mic' and method 'onViewClick'");
        target.tv_mic = Utils.castView(view, R.id.tv_mic, "field 'tv_mic'", TextView.class);
        viewTvMic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_heangfree, "field 'tv_heangfree' and method 'onViewClick'");
        target.tv_heangfree = Utils.castView(view, R.id.tv_heangfree, "field 'tv_heangfree'", TextView.class);
        viewTvHeangfree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_kiss, "field 'tv_kiss' and method 'onViewClick'");
        target.tv_kiss = Utils.castView(view, R.id.tv_kiss, "field 'tv_kiss'", TextView.class);
        viewTvKiss = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.gift_parent = Utils.findRequiredViewAsType(source, R.id.gift_parent, "field 'gift_parent'", LinearLayout.class);
        // tv_anaser_types, layout_coin1 and iv_close_notice only take clicks. The activity has no fields
        // for them.
        view = Utils.findRequiredView(source, R.id.tv_anaser_types, "method 'onViewClick'");
        // Kept only so unbind can detach its listener, since no activity field refers to it.
        viewTvAnaserTypes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_coin1, "method 'onViewClick'");
        viewLayoutPost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_notice, "method 'onViewClick'");
        viewIvCancel = view;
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
        SingleAudioCallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so even an unbind that fails part way cannot run
        // again.
        this.target = null;

        // Nulls every view field assigned in the constructor, so the activity no longer holds the
        // layout after unbinding.
        target.view_statusbar = null;
        target.tv_time = null;
        target.mTvCameraStatus = null;
        target.mTvAnaser = null;
        target.iv_avater = null;
        target.tv_name = null;
        target.tv_tag = null;
        target.tv_coin = null;
        target.ivRecharge = null;
        target.mSVGAImageView = null;
        target.layout_camera_statues = null;
        target.layout_anaser = null;
        target.iv_cencle = null;
        target.tv_fee = null;
        target.iv_cover = null;
        target.notice_content = null;
        target.iv_report = null;
        target.layout_mic = null;
        target.layout_heangfree = null;
        target.layout_null = null;
        target.layout_gift = null;
        target.layout_notify = null;
        target.tv_mic = null;
        target.tv_heangfree = null;
        target.tv_kiss = null;
        target.gift_parent = null;

        // Each anonymous listener captured target, so clearing it breaks the link from the view
        // back to the activity before the stored reference is dropped.
        viewTvAnaser.setOnClickListener(null);
        viewTvAnaser = null;
        viewIvRecharge.setOnClickListener(null);
        viewIvRecharge = null;
        viewIvReport.setOnClickListener(null);
        viewIvReport = null;
        viewTvMic.setOnClickListener(null);
        viewTvMic = null;
        viewTvHeangfree.setOnClickListener(null);
        viewTvHeangfree = null;
        viewTvKiss.setOnClickListener(null);
        viewTvKiss = null;
        viewTvAnaserTypes.setOnClickListener(null);
        viewTvAnaserTypes = null;
        viewLayoutPost.setOnClickListener(null);
        viewLayoutPost = null;
        viewIvCancel.setOnClickListener(null);
        viewIvCancel = null;
    }
}
