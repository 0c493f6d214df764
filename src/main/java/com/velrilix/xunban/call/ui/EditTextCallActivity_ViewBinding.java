/*
 * Binds EditTextCallActivity's three fields and routes its two clickable views to onViewClick
 * through debounced listeners. unbind clears the fields and listeners, and it throws if it runs a
 * second time.
 */
package com.velrilix.xunban.call.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.R;

public class EditTextCallActivity_ViewBinding implements Unbinder {
  private EditTextCallActivity target;

  /**
   * Clickable views are kept so that unbind can remove their listeners.
   */
  private View saveView;

  private View backView;

  @UiThread
  public EditTextCallActivity_ViewBinding(final EditTextCallActivity target, View source) {
    this.target = target;

    View view;
    // The lookups are required, so a layout without one of these ids fails during binding.
    target.edit_suggestion = Utils.findRequiredViewAsType(source, R.id.edit_suggestion, "field 'edit_suggestion'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    view = Utils.findRequiredView(source, 2131363505, "method 'onViewClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    backView = view;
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
    EditTextCallActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_suggestion = null;
    target.tv_count = null;
    target.view_statusbar = null;

    // Detaching the listeners releases the references they hold to the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
