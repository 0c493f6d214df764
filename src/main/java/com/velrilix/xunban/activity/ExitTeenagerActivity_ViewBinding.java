/*
 * Connects ExitTeenagerActivity to its layout. It assigns the bound views and routes clicks on
 * next, back and forget-password to onViewClicked, each through a debouncing listener. The three
 * clickable views are kept so unbind can remove their listeners. unbind clears every bound field
 * and throws IllegalStateException if called a second time.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;
import com.velrilix.xunban.view.VerifyEditText;

public class ExitTeenagerActivity_ViewBinding implements Unbinder {
  private ExitTeenagerActivity target;

  /**
   * Held only so unbind can detach their click listeners.
   */
  private View nextView;
  private View backView;
  private View forgetView;

  @UiThread
  public ExitTeenagerActivity_ViewBinding(final ExitTeenagerActivity target, View source) {
    this.target = target;

    View view;
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    // tv_next is both a field and a click target, so its view is found once, cast to TextView,
    // stored, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The required lookup fails when the layout lacks a view with this id.
    target.edit_verify = Utils.findRequiredViewAsType(source, R.id.edit_verify, "field 'edit_verify'", VerifyEditText.class);
    // Back and forget-password have no field. Only their views are kept, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psd, "method 'onViewClicked'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitTeenagerActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_statusbar = null;
    target.tv_next = null;
    target.tv_title = null;
    target.edit_verify = null;

    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
