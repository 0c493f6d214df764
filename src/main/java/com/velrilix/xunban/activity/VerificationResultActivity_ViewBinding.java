/*
 * Assigns VerificationResultActivity's annotated view fields from a source hierarchy and clears
 * them again on unbind. No click listeners are set here; the activity attaches its own in
 * initView. unbind therefore only nulls the fields and the target reference, and a second call
 * throws.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.R;

public class VerificationResultActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null to mark the bindings as cleared.
     */
    private VerificationResultActivity target;

    @UiThread
    public VerificationResultActivity_ViewBinding(VerificationResultActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type,
        // and the message names the field.
        target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
        target.layout_fail = Utils.findRequiredViewAsType(source, R.id.layout_fail, "field 'layout_fail'", LinearLayout.class);
        target.layout_success = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'layout_success'", LinearLayout.class);
        target.iv_avater1 = Utils.findRequiredViewAsType(source, R.id.iv_avater1, "field 'iv_avater1'", RoundedImageView.class);
        target.iv_avater2 = Utils.findRequiredViewAsType(source, R.id.iv_avater2, "field 'iv_avater2'", RoundedImageView.class);
        target.iv_statues = Utils.findRequiredViewAsType(source, R.id.iv_statues, "field 'iv_statues'", ImageView.class);
        target.btn_success = Utils.findRequiredViewAsType(source, R.id.btn_success, "field 'btn_success'", Button.class);
        target.tv_ver = Utils.findRequiredViewAsType(source, R.id.tv_ver, "field 'tv_ver'", TextView.class);
        // Every field the activity touches in initView is assigned before initView runs, so a
        // layout without any of these ids fails here instead.
        target.layout_cur_avater = Utils.findRequiredViewAsType(source, R.id.layout_cur_avater, "field 'layout_cur_avater'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerificationResultActivity target = this.target;
        // A null target means unbind has already run, and calling it twice is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the view tree after unbind.
        target.view_statusbar = null;
        target.layout_fail = null;
        target.layout_success = null;
        target.iv_avater1 = null;
        target.iv_avater2 = null;
        target.iv_statues = null;
        target.btn_success = null;
        target.tv_ver = null;
        target.layout_cur_avater = null;
    }
}
