/*
 * Wires ResultRedPkgView to its inflated layout. The constructor finds each bound child by id in
 * source, stores it in the target's fields, and routes clicks on the three tappable views to
 * onViewClicked through debouncing listeners. unbind() reverses this by clearing the fields,
 * listeners and target reference, so it can succeed only once.
 */
package com.velrilix.xunban.view.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;

public class ResultRedPkgView_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(), which is how a second unbind() is detected.
   */
  private ResultRedPkgView target;

  private View tvBtnView;

  private View ivCloseView;

  /**
   * tv_open has no field on the target; this reference exists only so unbind() can remove its
   * listener.
   */
  private View openButtonView;

  @UiThread
  public ResultRedPkgView_ViewBinding(ResultRedPkgView target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing or, for the typed form, when the view has
    // the wrong class, so the layout must contain every id bound here.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    // Debounced so a burst of taps reaches onViewClicked once; onViewClicked also applies its own
    // fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvOtherSide = Utils.findRequiredViewAsType(source, R.id.tv_other_side, "field 'tvOtherSide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.clPay = Utils.findRequiredViewAsType(source, R.id.cl_pay, "field 'clPay'", ConstraintLayout.class);
    target.clResult = Utils.findRequiredViewAsType(source, R.id.cl_result, "field 'clResult'", ConstraintLayout.class);
    // Only a click handler is bound for tv_open, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'onViewClicked'");
    openButtonView = view;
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
    ResultRedPkgView target = this.target;
    // A second unbind() throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.ivBg = null;
    target.tvBtn = null;
    target.tvOtherSide = null;
    target.ivClose = null;
    target.clPay = null;
    target.clResult = null;

    // Removing the listeners drops the anonymous classes' references to the target.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    openButtonView.setOnClickListener(null);
    openButtonView = null;
  }
}
