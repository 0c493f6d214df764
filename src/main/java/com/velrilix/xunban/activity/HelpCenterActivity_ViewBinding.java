/*
 * Connects HelpCenterActivity's view fields to views found under a source view and sends taps on
 * the back icon to onViewClicked through a debouncing listener. The constructor fills the fields.
 * unbind clears the fields and removes the listener, and it may run only once per binding.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.umeng.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {

    private HelpCenterActivity target;

    private View backIv;

    @UiThread
    public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
        // Keeps its own reference to the view so unbind can still remove the listener after the
        // target's field is nulled.
        this.backIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked();
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpCenterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind call reach the exception above.
        this.target = null;

        target.backIv = null;
        target.mWebView = null;
        target.tvTitle = null;
        target.view_statusbar = null;

        backIv.setOnClickListener(null);
        backIv = null;
    }
}
