/*
 * Connects ReportActivity's bound fields to views found under a source view, and routes taps on
 * the back button to onViewClick through a debouncing listener. unbind reverses this once: it
 * nulls each bound field, detaches the back button listener, and throws if it is called again.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.velrilix.xunban.R;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private ReportActivity target;

  /**
   * Kept so that unbind can remove the click listener attached here.
   */
  private View ivBackView;

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls fail with the quoted description when the id is not found under
    // source.
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    target.recycler_photo = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recycler_photo'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.llSubmit, "field 'llSubmit'", RoundLinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClick'");
    ivBackView = view;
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
    ReportActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_statusbar = null;
    target.recycler_photo = null;
    target.et_content = null;
    target.llSubmit = null;
    target.tvNum = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
