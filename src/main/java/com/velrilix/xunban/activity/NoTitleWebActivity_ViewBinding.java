/*
 * Connects NoTitleWebActivity to its layout with ButterKnife. The constructor writes the status
 * bar spacer and the ProgressWebview into the activity's fields, and routes back-button clicks to
 * onViewClicked. unbind clears those fields and the listener, and may be called once.
 */
package com.velrilix.xunban.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilix.xunban.view.ProgressWebview;
import com.umeng.R;

public class NoTitleWebActivity_ViewBinding implements Unbinder {
  private NoTitleWebActivity target;

  private View backView;

  /**
   * The field lookups come first. The back button is looked up only for its click listener and is
   * kept in backView so unbind can detach it.
   */
  @UiThread
  public NoTitleWebActivity_ViewBinding(final NoTitleWebActivity target, View source) {
    this.target = target;

    View view;
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    // findRequiredViewAsType also checks that the view is a ProgressWebview, and fails with the
    // given description if it is not.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ProgressWebview.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // Taps that follow too closely are filtered before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoTitleWebActivity target = this.target;
    // target doubles as the "still bound" flag, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_statusbar = null;
    target.mWebView = null;

    // Removing the listener stops the button from keeping the activity reachable after unbind.
    backView.setOnClickListener(null);
    backView = null;
  }
}
