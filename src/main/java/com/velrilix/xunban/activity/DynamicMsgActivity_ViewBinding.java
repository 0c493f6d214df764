/*
 * Binds DynamicMsgActivity's four view fields from the inflated layout and clears them again on
 * unbind, following butterknife's Unbinder contract.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DynamicMsgActivity_ViewBinding implements Unbinder {
  private DynamicMsgActivity target;

  @UiThread
  public DynamicMsgActivity_ViewBinding(DynamicMsgActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a view that is missing from the layout or has the wrong type
    // fails here instead of leaving a null field.
    target.view_statusbar = Utils.findRequiredView(source, 2131363854, "field 'view_statusbar'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131363097, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131363069, "field 'recyclerView'", RecyclerView.class);
    target.backIv = Utils.findRequiredViewAsType(source, 2131361931, "field 'backIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicMsgActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_statusbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.backIv = null;
  }
}
