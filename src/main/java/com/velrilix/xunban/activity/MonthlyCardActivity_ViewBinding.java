/*
 * Connects MonthlyCardActivity's annotated fields to views found under the given root, and routes
 * clicks on tv_ok, iv_back and tv_rule to onViewClick through debouncing listeners. The
 * constructor fills the fields and keeps each clicked view so that unbind can detach its listener.
 * unbind clears everything and may run only once; a second call throws IllegalStateException.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;

public class MonthlyCardActivity_ViewBinding implements Unbinder {
  private MonthlyCardActivity target;

  /**
   * These are the views that carry click listeners, kept only so that unbind can clear them.
   */
  private View view2131363616;
  private View view2131361931;
  private View view2131363677;

  @UiThread
  public MonthlyCardActivity_ViewBinding(final MonthlyCardActivity target, View source) {
    this.target = target;

    View view;
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // tv_ok is both a bound field and a click source, so it is looked up once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view2131363616 = view;
    // DebouncingOnClickListener forwards to doClick while dropping rapid repeat clicks, so one tap
    // cannot start two purchases or claims.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view2131361931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClick'");
    view2131363677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthlyCardActivity target = this.target;
    // Nulling target first makes a repeated unbind fail fast instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_statusbar = null;
    target.mRecyclerView = null;
    target.tv_desc = null;
    target.tv_time = null;
    target.tv_ok = null;
    target.tv_price = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    view2131363616.setOnClickListener(null);
    view2131363616 = null;
    view2131361931.setOnClickListener(null);
    view2131361931 = null;
    view2131363677.setOnClickListener(null);
    view2131363677 = null;
  }
}
