/*
 * Looks up WithdrawRuleActivity's views by id, stores them in its fields, and routes clicks on
 * five views to onViewClicked. Each required lookup fails with a message naming the field or
 * method when its id is absent from the layout. unbind reverses all of this, clearing the fields
 * and removing the listeners, and it may run only once.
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

import cn.jpush.client.android.R;

import com.to.aboomy.pager2banner.Banner;

public class WithdrawRuleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call be detected.
   */
  private WithdrawRuleActivity target;

  /**
   * These click-source views are held only so unbind can detach their listeners.
   */
  private View viewBack;

  private View viewEarningsRecord;

  private View viewIntegralDetail;

  private View viewFreezeRecords;

  private View viewWithdrawalsRecord;

  @UiThread
  public WithdrawRuleActivity_ViewBinding(final WithdrawRuleActivity target, View source) {
    this.target = target;

    // A single local is reused for each click view before it is stored in its own field.
    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap cannot trigger the
    // same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_dets, "method 'onViewClicked'");
    viewIntegralDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_jl, "method 'onViewClicked'");
    viewEarningsRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_dj, "method 'onViewClicked'");
    viewFreezeRecords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_tx, "method 'onViewClicked'");
    viewWithdrawalsRecord = view;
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
    WithdrawRuleActivity target = this.target;
    // A second call throws instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.view_statusbar = null;
    target.tv_jifen = null;
    target.mRecyclerView = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIntegralDetail.setOnClickListener(null);
    viewIntegralDetail = null;
    viewEarningsRecord.setOnClickListener(null);
    viewEarningsRecord = null;
    viewFreezeRecords.setOnClickListener(null);
    viewFreezeRecords = null;
    viewWithdrawalsRecord.setOnClickListener(null);
    viewWithdrawalsRecord = null;
  }
}
