/*
 * Binds four view fields of IDCardVerificationActivity and attaches debounced click listeners to
 * submit and backIv. Both listeners forward the tapped view to onViewClick, which tells the two
 * apart by id. Neither button has a field in the activity, so submitView and backView are held
 * here only for unbind to detach their listeners. unbind nulls the fields and listeners, and it
 * throws on a second call.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;

public class IDCardVerificationActivity_ViewBinding implements Unbinder {

    private IDCardVerificationActivity target;

    private View submitView;
    private View backView;

    @UiThread
    public IDCardVerificationActivity_ViewBinding(IDCardVerificationActivity target, View source) {
        this.target = target;

        View view;
        target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
        target.tv_t = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'tv_t'", TextView.class);
        target.edit_card = Utils.findRequiredViewAsType(source, R.id.edit_card, "field 'edit_card'", EditText.class);
        target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
        // The message names only the method because no activity field is bound to this button.
        view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                // Passing clickView lets onViewClick branch on the view's id.
                target.onViewClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.backIv, "method 'onViewClick'");
        backView = view;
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
        IDCardVerificationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind throw before any listener is touched
        // again.
        this.target = null;

        target.view_statusbar = null;
        target.tv_t = null;
        target.edit_card = null;
        target.edit_name = null;

        // Detaching both listeners stops late taps from calling into an activity whose fields are
        // now null.
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
