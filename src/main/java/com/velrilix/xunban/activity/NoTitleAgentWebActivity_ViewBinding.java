/*
 * Connects NoTitleAgentWebActivity to its layout with ButterKnife. The constructor finds the
 * status bar spacer, the web container and the back button in the given root view, writes them
 * into the activity's fields, and wires the back button to onViewClicked. unbind reverses all of
 * this and may run only once.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;

public class NoTitleAgentWebActivity_ViewBinding implements Unbinder {
  private NoTitleAgentWebActivity target;

  private View backView;

  /**
   * The findRequired calls fail when an id is missing from source. The string names the field or
   * method in that failure message.
   */
  @UiThread
  public NoTitleAgentWebActivity_ViewBinding(final NoTitleAgentWebActivity target, View source) {
    this.target = target;

    View view;
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    target.article_detail_web_view = Utils.findRequiredViewAsType(source, R.id.article_detail_web_view, "field 'article_detail_web_view'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to onViewClicked.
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
    NoTitleAgentWebActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_statusbar = null;
    target.article_detail_web_view = null;

    // The listener is removed through the kept backView, so the button no longer references this
    // binding or the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
