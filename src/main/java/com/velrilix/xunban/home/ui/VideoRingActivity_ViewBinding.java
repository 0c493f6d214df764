/*
 * Butter Knife binding for VideoRingActivity: the constructor looks up each annotated view in the
 * given source view and stores it in the activity's fields. unbind releases them again, and it can
 * run only once per binding.
 */
package com.velrilix.xunban.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;

public class VideoRingActivity_ViewBinding implements Unbinder {
    private VideoRingActivity target;

    @UiThread
    public VideoRingActivity_ViewBinding(VideoRingActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is absent or the view has a different type; the
        // description string names the field in that error.
        target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
        target.imgVideoCover = Utils.findRequiredViewAsType(source, R.id.img_video_cover, "field 'imgVideoCover'", ImageView.class);
        target.tvHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint_text, "field 'tvHintText'", TextView.class);
        target.showVideo = Utils.findRequiredViewAsType(source, R.id.show_video, "field 'showVideo'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoRingActivity target = this.target;
        // A second unbind call is rejected, because the target reference was already cleared by
        // the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared first, so any later unbind call hits the guard above,
        // and then every view field is nulled so the activity no longer holds its views.
        this.target = null;
        target.flTitle = null;
        target.tvTitle = null;
        target.backIv = null;
        target.tvRecord = null;
        target.tvDelete = null;
        target.tvHint = null;
        target.imgVideo = null;
        target.imgVideoCover = null;
        target.tvHintText = null;
        target.showVideo = null;
    }
}
