/*
 * Binds HasTitleWebActivity's view fields from the source view and sends clicks on the right
 * button and on the back view to onViewClicked. The back view has no field of its own, so only
 * view2131361931 holds it, letting unbind clear its listener. unbind nulls the four fields and the
 * saved views, and it throws if it is called a second time.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilix.xunban.view.ProgressWebview;
import com.umeng.R;

public class HasTitleWebActivity_ViewBinding implements Unbinder {
    private HasTitleWebActivity target;

    private View view2131362573;
    private View view2131361931;

    @UiThread
    public HasTitleWebActivity_ViewBinding(final HasTitleWebActivity target, View source) {
        this.target = target;

        View view;
        // The findRequiredView calls throw when an id is absent, so all four fields and the back
        // view must exist in the inflated layout.
        target.view_statusbar = Utils.findRequiredView(source, 2131363854, "field 'view_statusbar'");
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ProgressWebview.class);
        target.tv_title = Utils.findRequiredViewAsType(source, 2131363721, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, 2131362573, "field 'iv_right' and method 'onViewClicked'");
        target.iv_right = Utils.castView(view, 2131362573, "field 'iv_right'", TextView.class);
        view2131362573 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131361931, "method 'onViewClicked'");
        view2131361931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Afterwards the activity's mWebView is null, and the null checks in onDestroy and onEventBus
     * already allow for that.
     */
    @Override
    @CallSuper
    public void unbind() {
        HasTitleWebActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.view_statusbar = null;
        target.mWebView = null;
        target.tv_title = null;
        target.iv_right = null;

        view2131362573.setOnClickListener(null);
        view2131362573 = null;
        view2131361931.setOnClickListener(null);
        view2131361931 = null;
    }
}
