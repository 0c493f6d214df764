/*
 * Binds the four views TeenagerPsdActivity uses and routes clicks on tv_next and back_iv to
 * onViewClicked(View), which chooses its action by the clicked view's id. tv_next is both a field
 * and a click target, while back_iv is kept only in this binding so unbind can detach its
 * listener.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;
import com.velrilix.xunban.view.VerifyEditText;

public class TeenagerPsdActivity_ViewBinding implements Unbinder {
    private TeenagerPsdActivity target;
    private View nextView;
    private View backView;

    @UiThread
    public TeenagerPsdActivity_ViewBinding(TeenagerPsdActivity target, View source) {
        this.target = target;
        target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
        // The same looked-up view serves as the tv_next field and as the view the listener is
        // attached to.
        View view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.edit_verify = Utils.findRequiredViewAsType(source, R.id.edit_verify, "field 'edit_verify'", VerifyEditText.class);
        View view2 = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeenagerPsdActivity target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.view_statusbar = null;
        target.tv_next = null;
        target.tv_title = null;
        target.edit_verify = null;
        
        // Both listeners are detached, so neither view keeps a reference to the activity.
        nextView.setOnClickListener(null);
        nextView = null;
        backView.setOnClickListener(null);
        backView = null;
        
    }
}
