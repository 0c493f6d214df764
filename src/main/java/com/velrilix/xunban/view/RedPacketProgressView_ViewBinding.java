/*
 * Connects the bubble and progress fields of the progress view to the views found in its inflated
 * layout, and routes help-icon clicks to its click handler through a debouncing listener.
 * Unbinding clears those fields and the click listener, and it can be done only once.
 */
package com.velrilix.xunban.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.R;

public class RedPacketProgressView_ViewBinding implements Unbinder {
  private RedPacketProgressView target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View helpView;

  @UiThread
  public RedPacketProgressView_ViewBinding(final RedPacketProgressView target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout, or of the wrong type, causes a required-view lookup error
    // that names the field.
    target.llBubble = Utils.findRequiredViewAsType(source, R.id.ll_bubble, "field 'llBubble'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imv_help, "method 'onViewClicked'");
    helpView = view;
    // The debouncing listener drops clicks that arrive too close together before they reach the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketProgressView target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBubble = null;
    target.progress = null;

    helpView.setOnClickListener(null);
    helpView = null;
  }
}
