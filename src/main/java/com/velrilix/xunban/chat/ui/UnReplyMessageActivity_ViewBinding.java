/*
 * Connects UnReplyMessageActivity's status bar spacer, list and refresh layout to their ids, and
 * sends clicks on the back and help buttons to onViewClick. It uses ButterKnife's required
 * lookups, which throw when an id is missing. The two buttons have no activity field, so their
 * views are kept here for unbind to detach.
 */
package com.velrilix.xunban.chat.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UnReplyMessageActivity_ViewBinding implements Unbinder {
  private UnReplyMessageActivity target;

  private View backView;

  private View helpView;

  @UiThread
  public UnReplyMessageActivity_ViewBinding(final UnReplyMessageActivity target,
      View source) {
    this.target = target;

    View view;
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHelp, "method 'onViewClick'");
    helpView = view;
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
    UnReplyMessageActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing mRefreshLayout is why the activity's load callbacks check it for null.
    target.view_statusbar = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;

    // Listeners are removed through the saved views, which are the binding's only references to
    // the two buttons.
    backView.setOnClickListener(null);
    backView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
