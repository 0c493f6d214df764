/*
 * Binds ForgetTeenagerPsdActivity's views by id and wires tvGetCode, tv_next and ivBack to its
 * onViewClicked, which tells them apart by view id. Each wired view is also kept in a private
 * field so that unbind can detach its listener. A lookup throws if an id is missing or the view
 * has the wrong type.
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

import com.velrilix.xunban.R;
import com.velrilix.xunban.view.GradientTextView;

public class ForgetTeenagerPsdActivity_ViewBinding implements Unbinder {
  private ForgetTeenagerPsdActivity target;

  private View ivBackView;

  private View tvNextView;

  private View tvGetCodeView;

  @UiThread
  public ForgetTeenagerPsdActivity_ViewBinding(final ForgetTeenagerPsdActivity target, View source) {
    this.target = target;

    View view;
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // tvGetCode is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", GradientTextView.class);
    tvGetCodeView = view;
    // Attaching a click listener makes the view clickable. startCountDown's setClickable(false)
    // holds only because it runs after this binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // ivBack has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the fields and detaches the listeners once; the cleared target makes a second call
   * throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    ForgetTeenagerPsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_statusbar = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tv_next = null;
    target.tv_phone = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
