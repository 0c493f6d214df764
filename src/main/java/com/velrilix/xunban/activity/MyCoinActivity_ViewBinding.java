/*
 * Binds views of a MyCoinActivity layout to the activity's fields and sends clicks on three of
 * them to its onViewClicked. The constructor looks up each view by resource id under the given
 * root and stores typed references in the target. It keeps the three clickable views in its own
 * fields so unbind can detach their listeners. unbind may run only once; after it the target holds
 * none of these view references.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.velrilix.xunban.R;

public class MyCoinActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private MyCoinActivity target;

  private View viewBackIv;

  private View viewTvChargePay;

  private View viewTvVipWarn;

  @UiThread
  public MyCoinActivity_ViewBinding(final MyCoinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field when the id is absent, so
    // a layout lacking any of these ids fails at binding time instead of later with a null.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    viewBackIv = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the current one is
    // handled, guarding against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    target.tvFirstPayHint = Utils.findRequiredViewAsType(source, R.id.tv_first_pay_hint, "field 'tvFirstPayHint'", TextView.class);
    target.clOpenVip = Utils.findRequiredViewAsType(source, R.id.cl_open_vip, "field 'clOpenVip'", ConstraintLayout.class);
    target.tvOpenVipHint = Utils.findRequiredViewAsType(source, R.id.tv_open_vip_hint, "field 'tvOpenVipHint'", TextView.class);
    target.tv_vip_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tv_vip_price'", RoundTextView.class);
    // This view and the next get only a click listener, with no field. All three listeners call
    // the same onViewClicked with the clicked view, so that method must tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_charge_pay, "method 'onViewClicked'");
    viewTvChargePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_warn, "method 'onViewClicked'");
    viewTvVipWarn = view;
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
    MyCoinActivity target = this.target;
    // A second unbind call throws here instead of failing on already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.tvCoin = null;
    target.view_statusbar = null;
    target.rec = null;
    target.tvFirstPayHint = null;
    target.clOpenVip = null;
    target.tvOpenVipHint = null;
    target.tv_vip_price = null;

    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewTvChargePay.setOnClickListener(null);
    viewTvChargePay = null;
    viewTvVipWarn.setOnClickListener(null);
    viewTvVipWarn = null;
  }
}
