/*
 * Binds UserDynamicActivity's list screen. The constructor looks up the recycler, refresh layout,
 * status-bar spacer, title and submit button by id and assigns them to the activity. It then
 * attaches debouncing click listeners to the submit button and the back view, and both forward to
 * onViewClick. unbind nulls the five fields and detaches both listeners.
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

import com.flyco.roundview.RoundLinearLayout;
import com.velrilix.xunban.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; cleared first in unbind.
   */
  private UserDynamicActivity target;

  /**
   * Held so unbind can detach the submit button's listener.
   */
  private View viewSubmit;

  private View viewBack;

  @UiThread
  public UserDynamicActivity_ViewBinding(final UserDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.recDynamic = Utils.findRequiredViewAsType(source, 2131362094, "field 'recDynamic'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The submit button is both a field and clickable, so a single lookup is cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, 2131362780, "field 'btn_submit' and method 'onViewClick'");
    target.btn_submit = Utils.castView(view, 2131362780, "field 'btn_submit'", RoundLinearLayout.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The back view is not kept as an activity field; only its listener reference is stored here.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    viewBack = view;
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
    UserDynamicActivity target = this.target;
    // A repeated unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recDynamic = null;
    target.refreshLayout = null;
    target.view_statusbar = null;
    target.tv_title = null;
    target.btn_submit = null;

    // Both listeners set in the constructor are removed so the views no longer reference the
    // activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
