/*
 * Binds MyGuardActivity's status-bar spacer, title, back button, refresh layout and list to its
 * fields by resource id. It attaches no listeners, so the activity wires its own clicks. unbind
 * clears the five fields and throws an IllegalStateException if it has already run.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyGuardActivity_ViewBinding implements Unbinder {
  private MyGuardActivity target;

  @UiThread
  public MyGuardActivity_ViewBinding(MyGuardActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout, and the typed lookups also throw if
    // the view is of another class.
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'ivBack'", ImageView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.recGuard = Utils.findRequiredViewAsType(source, R.id.rec_guard, "field 'recGuard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGuardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_statusbar = null;
    target.tv_title = null;
    target.ivBack = null;
    target.refreshView = null;
    target.recGuard = null;
  }
}
