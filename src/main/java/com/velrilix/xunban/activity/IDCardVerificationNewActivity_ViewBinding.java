/*
 * Connects IDCardVerificationNewActivity to its inflated layout. The constructor looks up the
 * required views into the activity's fields and attaches debounced click listeners to submit and
 * back, both calling onViewClick; unbind undoes all of it. Utils.findRequiredView throws when an
 * id is absent, so the layout and this binding must name the same ids.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;

/**
 * Binds the status bar and the two fields, and routes submit and back clicks to onViewClick.
 */
public class IDCardVerificationNewActivity_ViewBinding implements Unbinder {

    private IDCardVerificationNewActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View submitView;
    private View backView;

    @UiThread
    public IDCardVerificationNewActivity_ViewBinding(IDCardVerificationNewActivity target, View source) {
        this.target = target;

        View view;
        target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
        target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
        target.edit_card = Utils.findRequiredViewAsType(source, R.id.edit_card, "field 'edit_card'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClick'");
        submitView = view;
        // The debouncing listener drops a repeat tap that arrives before the first is handled, so
        // a quick double tap does not start two verifications.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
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
        IDCardVerificationNewActivity target = this.target;
        // unbind works once; because target is cleared, a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.view_statusbar = null;
        target.edit_name = null;
        target.edit_card = null;

        // The listeners hold the activity, so they are detached before the views are released;
        // otherwise a later tap would still call into the finished activity.
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
