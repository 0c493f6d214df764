/*
 * Connects EditPayAccountActivity to its layout. The constructor finds each required view in
 * source, assigns it to the activity's field, and routes clicks on the code button, submit button
 * and back bar to onViewClick. The three clickable views are kept so unbind can detach their
 * listeners. unbind nulls every field and listener and may run only once.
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

public class EditPayAccountActivity_ViewBinding implements Unbinder {
  private EditPayAccountActivity target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  private View tvGetCodeView;
  private View submitView;
  private View backView;

  @UiThread
  public EditPayAccountActivity_ViewBinding(final EditPayAccountActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail. The quoted text names the field in that error.
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.tv_edit_title = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'tv_edit_title'", TextView.class);
    target.edit_idcard = Utils.findRequiredViewAsType(source, R.id.edit_idcard, "field 'edit_idcard'", EditText.class);
    target.edit_zfb_name = Utils.findRequiredViewAsType(source, R.id.edit_zfb_name, "field 'edit_zfb_name'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.rfl_code = Utils.findRequiredViewAsType(source, R.id.rfl_code, "field 'rfl_code'", RoundFrameLayout.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", TextView.class);
    // tvGetCode is both a field and a click target, so its view is found once, cast to TextView,
    // stored, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClick'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener swallows rapid repeat clicks, so a double tap does not start two
    // code requests or two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Submit and the back bar have no field. Only their views are kept, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_bar, "method 'onViewClick'");
    backView = view;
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
    EditPayAccountActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_statusbar = null;
    target.edit_name = null;
    target.tv_edit_title = null;
    target.edit_idcard = null;
    target.edit_zfb_name = null;
    target.et_code = null;
    target.rfl_code = null;
    target.edit_phone = null;
    target.tvGetCode = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
