/*
 * Links BlackActivity's view fields to the views with matching ids inside the given root view, and
 * clears them again on unbind. A required id that cannot be found makes the lookup throw instead
 * of leaving the field null.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BlackActivity_ViewBinding implements Unbinder {
  private BlackActivity target;

  @UiThread
  public BlackActivity_ViewBinding(BlackActivity target, View source) {
    this.target = target;

    // The status-bar spacer is taken as a plain View, while the other three lookups are also
    // checked against the field's type.
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recBlack = Utils.findRequiredViewAsType(source, R.id.rec_black, "field 'recBlack'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackActivity target = this.target;
    // A second unbind call is rejected because the target reference is dropped on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_statusbar = null;
    target.back = null;
    target.refreshLayout = null;
    target.recBlack = null;
  }
}
