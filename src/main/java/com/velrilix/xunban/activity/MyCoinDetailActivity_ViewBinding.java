/*
 * Binds MyCoinDetailActivity's back button, list, refresh layout and status-bar spacer to its
 * fields, and wires the back button's clicks to onViewClicked. unbind clears those fields and the
 * listener. It may run only once and throws an IllegalStateException on a second call.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyCoinDetailActivity_ViewBinding implements Unbinder {
  private MyCoinDetailActivity target;

  private View viewBackIv;

  @UiThread
  public MyCoinDetailActivity_ViewBinding(final MyCoinDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the backIv field and the click listener; castView then checks that
    // the view is an ImageView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCoinDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.rvContent = null;
    target.refreshLayout = null;
    target.view_statusbar = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it reachable.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
