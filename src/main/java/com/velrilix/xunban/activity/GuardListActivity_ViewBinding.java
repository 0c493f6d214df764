/*
 * Connects GuardListActivity's annotated fields to views found under the source view, and routes
 * taps on back_iv, tv_right and rtv_guard_jump to its onClick. The constructor fills every field
 * and keeps each clickable view in a field of its own. unbind later nulls the activity's fields
 * and detaches the three listeners, and it may run only once per binding.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.velrilix.xunban.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GuardListActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the binding as already released.
     */
    private GuardListActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners after the activity's
     * fields are nulled.
     */
    private View view2131361931;
    private View view2131363675;
    private View view2131363157;

    @UiThread
    public GuardListActivity_ViewBinding(final GuardListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, so each of these views must
        // exist in the inflated layout.
        target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
        target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
        view2131361931 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // debounce is reset on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        view2131363675 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views have no click handler and are only looked up and cast to their declared
        // types.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
        target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
        target.rtv_guard_tip = Utils.findRequiredViewAsType(source, R.id.rtv_guard_tip, "field 'rtv_guard_tip'", RoundTextView.class);
        view = Utils.findRequiredView(source, R.id.rtv_guard_jump, "field 'rtv_guard_jump' and method 'onClick'");
        target.rtv_guard_jump = Utils.castView(view, R.id.rtv_guard_jump, "field 'rtv_guard_jump'", RoundLinearLayout.class);
        view2131363157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rtv_jump = Utils.findRequiredViewAsType(source, R.id.rtv_jump, "field 'rtv_jump'", RoundTextView.class);
    }

    /**
     * A second call throws IllegalStateException, because the first call already set target to
     * null.
     */
    @Override
    @CallSuper
    public void unbind() {
        GuardListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any access to these views from GuardListActivity sees null.
        target.view_statusbar = null;
        target.back_iv = null;
        target.tv_right = null;
        target.refreshLayout = null;
        target.content_rv = null;
        target.layout_bottom = null;
        target.rtv_guard_tip = null;
        target.rtv_guard_jump = null;
        target.tv_title = null;
        target.rtv_jump = null;

        // The listeners are removed from the saved views because each anonymous listener holds a
        // reference to target.
        view2131361931.setOnClickListener(null);
        view2131361931 = null;
        view2131363675.setOnClickListener(null);
        view2131363675 = null;
        view2131363157.setOnClickListener(null);
        view2131363157 = null;
    }
}
