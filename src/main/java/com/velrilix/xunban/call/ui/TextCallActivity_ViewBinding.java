/*
 * Binds the text greetings screen. The constructor looks up the status bar view, the list and the
 * edit label, stores them on the activity, and routes clicks on back, add and edit to the
 * activity's onViewClick through debouncing listeners. unbind() reverses all of this: it clears
 * the activity's fields and detaches the three listeners. The clicked views are kept only so that
 * their listeners can be removed later.
 */
package com.velrilix.xunban.call.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;

/**
 * Connects the text greetings screen's fields and its back, add and edit handlers, and clears them
 * in unbind().
 */
public class TextCallActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); once it is null, the binding counts as cleared.
   */
  private TextCallActivity target;

  /**
   * The clicked views are held here only so unbind() can detach their listeners.
   */
  private View backView;

  private View addView;

  private View editView;

  @UiThread
  public TextCallActivity_ViewBinding(final TextCallActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the error message names the missing
    // field or method.
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // All three views go to onViewClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap cannot run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onViewClick'");
    // The same view serves as a field and as a click source: it is cast to TextView for the field
    // and also kept as editView.
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    editView = view;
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
    TextCallActivity target = this.target;
    // unbind() may be called only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call fails the null check above.
    this.target = null;

    // The activity's fields are set to null, so they cannot be used after unbind.
    target.view_statusbar = null;
    target.recycler = null;
    target.tv_edit = null;

    // Detaching the listeners drops the anonymous listeners' hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
