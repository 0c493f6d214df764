/*
 * Connects the activity's view fields to views found under a root view, and routes clicks on the
 * birthday text, submit button and top bar to the activity's onViewClick. The constructor looks up
 * each id and throws when one is absent. It keeps the three clickable views so that unbind can
 * detach their listeners. unbind must run once, when the views are to be released; a second call
 * throws.
 */
package com.velrilix.xunban.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.velrilix.xunban.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterUserInfoActivity_ViewBinding implements Unbinder {
    private RegisterUserInfoActivity target;

    /**
     * These views are kept here rather than read back from the target because the top bar has no
     * field on the activity, and unbind needs each one to clear its listener.
     */
    private View tvBirthdayView;
    private View submitBtnView;
    private View clickableView;

    @UiThread
    public RegisterUserInfoActivity_ViewBinding(RegisterUserInfoActivity target) {
        // Binds against the window's decor view, so ids are searched in the whole activity layout;
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterUserInfoActivity_ViewBinding(final RegisterUserInfoActivity target, View source) {
        this.target = target;

        View view;
        target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
        target.sex_radio = Utils.findRequiredViewAsType(source, R.id.sex_radio, "field 'sex_radio'", RadioGroup.class);
        // The found view is kept untyped for the listener and cast separately for the field; the
        // message names both uses, so an error for a missing view says why it was needed.
        view = Utils.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'onViewClick'");
        target.tvBirthday = Utils.castView(view, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
        tvBirthdayView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // released on the main looper, so a quick double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", EditText.class);
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.etNickname, "field 'etNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
        target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.scroll_layout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scroll_layout'", ScrollView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
        target.radioBoy = Utils.findRequiredViewAsType(source, R.id.radio_boy, "field 'radioBoy'", RadioButton.class);
        target.radioGril = Utils.findRequiredViewAsType(source, R.id.radio_gril, "field 'radioGril'", RadioButton.class);
        // The top bar is bound only for its click; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.topbar, "method 'onViewClick'");
        clickableView = view;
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
        RegisterUserInfoActivity target = this.target;
        // Nulling this.target first makes unbind one-shot: a repeated call finds null and throws
        // instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_statusbar = null;
        target.sex_radio = null;
        target.tvBirthday = null;
        target.et_invite_code = null;
        target.etNickname = null;
        target.submit_btn = null;
        target.scroll_layout = null;
        target.tvHint = null;
        target.radioBoy = null;
        target.radioGril = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the activity reachable.
        tvBirthdayView.setOnClickListener(null);
        tvBirthdayView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
