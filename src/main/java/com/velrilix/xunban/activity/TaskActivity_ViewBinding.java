/*
 * Connects TaskActivity's annotated fields to views looked up by id in the given source view, and
 * connects the back icon's click to onViewClicked. Only back_iv gets a listener; it is also kept
 * in backView so that unbind can detach it. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TaskActivity_ViewBinding implements Unbinder {
    private TaskActivity target;
    private View backView;

    @UiThread
    public TaskActivity_ViewBinding(TaskActivity target, View source) {
        this.target = target;
        // A missing id makes the lookup throw, and the description string names the field and
        // method in that error.
        View view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        backView = view;
        // The debouncing listener drops extra clicks that arrive before the main thread runs
        // again, so a double tap finishes the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.rv_contentfoot = Utils.findRequiredViewAsType(source, R.id.rv_contentfoot, "field 'rv_contentfoot'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // view_statusbar is a plain View, so no cast is needed.
        target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskActivity target = this.target;
        // target doubles as the bound flag: non-null means bound, null means already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.backIv = null;
        target.tvTitle = null;
        target.rvContent = null;
        target.rv_contentfoot = null;
        target.refreshLayout = null;
        target.view_statusbar = null;
        
        
        // Removing the listener drops the last reference from the view to the activity.
        backView.setOnClickListener(null);
        backView = null;
        
        
    }
}
