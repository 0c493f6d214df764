/*
 * Binds MyIntegralDetailActivity's back button, list, refresh layout and status-bar spacer to its
 * fields. It also sends clicks on the back button and on iv_guizhe to onViewClicked. The two
 * clickable views are kept here so that unbind, after clearing the activity's fields, can remove
 * their listeners. unbind throws if it has already run.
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

public class MyIntegralDetailActivity_ViewBinding implements Unbinder {
  private MyIntegralDetailActivity target;

  private View viewBackIv;

  private View viewIvGuizhe;

  @UiThread
  public MyIntegralDetailActivity_ViewBinding(final MyIntegralDetailActivity target, View source) {
    this.target = target;

    View view;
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
    // iv_guizhe is looked up only for its click handler, so the activity has no field for it; a
    // layout without this id still fails binding here.
    view = Utils.findRequiredView(source, R.id.iv_guizhe, "method 'onViewClicked'");
    viewIvGuizhe = view;
    // Both listeners call the same onViewClicked, which picks the action by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIntegralDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call hit the null check above.
    this.target = null;

    target.backIv = null;
    target.rvContent = null;
    target.refreshLayout = null;
    target.view_statusbar = null;

    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewIvGuizhe.setOnClickListener(null);
    viewIvGuizhe = null;
  }
}
