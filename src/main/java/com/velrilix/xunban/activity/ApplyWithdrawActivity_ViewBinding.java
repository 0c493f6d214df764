/*
 * Connects ApplyWithdrawActivity's fields to views in the given layout by id and routes clicks on
 * four views to its onViewClick. The constructor does all the lookups, each of which throws if the
 * view is missing or has the wrong type. unbind later clears the fields and listeners exactly
 * once.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundFrameLayout;
import com.velrilix.xunban.R;

public class ApplyWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value means the bindings were already
   * cleared.
   */
  private ApplyWithdrawActivity target;

  /**
   * The click views are kept so that unbind can detach their listeners without looking them up
   * again.
   */
  private View viewGetCode;

  private View viewSubmit;

  private View viewBack;

  private View viewWithdrawRules;

  @UiThread
  public ApplyWithdrawActivity_ViewBinding(final ApplyWithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    target.tv_rmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tv_rmb'", TextView.class);
    target.tv_xiaohao = Utils.findRequiredViewAsType(source, R.id.tv_xiaohao, "field 'tv_xiaohao'", TextView.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_idcard = Utils.findRequiredViewAsType(source, R.id.edit_idcard, "field 'edit_idcard'", EditText.class);
    target.edit_zfb_name = Utils.findRequiredViewAsType(source, R.id.edit_zfb_name, "field 'edit_zfb_name'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.rfl_code = Utils.findRequiredViewAsType(source, R.id.rfl_code, "field 'rfl_code'", RoundFrameLayout.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", TextView.class);
    // tvGetCode is both a bound field and a click source, so one lookup serves both, and castView
    // checks its type.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClick'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, which limits double taps on the code and submit buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawRulesView, "method 'onViewClick'");
    viewWithdrawRules = view;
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
    ApplyWithdrawActivity target = this.target;
    // A second unbind throws instead of silently clearing bindings that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_statusbar = null;
    target.tv_rmb = null;
    target.tv_xiaohao = null;
    target.edit_name = null;
    target.edit_idcard = null;
    target.edit_zfb_name = null;
    target.et_code = null;
    target.rfl_code = null;
    target.edit_phone = null;
    target.tvGetCode = null;

    // Removing the listeners drops the anonymous classes that hold the target activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewWithdrawRules.setOnClickListener(null);
    viewWithdrawRules = null;
  }
}
