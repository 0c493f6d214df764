/*
 * Binds PhotoCallActivity's views and click handlers for ButterKnife. The constructor looks up
 * each required view in source, fills the target's fields, and routes clicks on tv_edit, btn_add
 * and iv_back to onViewClick through debouncing listeners. unbind clears the same fields and
 * listeners, and can run only once.
 */
package com.velrilix.xunban.call.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;

public class PhotoCallActivity_ViewBinding implements Unbinder {
  private PhotoCallActivity target;

  private View ivBackView;

  private View btnAddView;

  private View tvEditView;

  @UiThread
  public PhotoCallActivity_ViewBinding(final PhotoCallActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent from the layout, so each of these ids must exist
    // in the inflated view.
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", LinearLayout.class);
    // tv_edit is both a bound field and a click target, so one lookup serves both, and castView
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onViewClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClick'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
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
    PhotoCallActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_statusbar = null;
    target.recycler = null;
    target.layout_nodata = null;
    target.tv_edit = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
