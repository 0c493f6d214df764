/*
 * Binds EditActivity's six view fields and hooks the back and save views to its onViewClicked
 * method, then undoes both on unbind.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.R;

public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  /**
   * The back and save views are kept in their own fields so unbind can detach the click listeners
   * set on them.
   */
  private View backIconView;

  private View saveView;

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131361931, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, 2131361931, "field 'backIv'", ImageView.class);
    backIconView = view;
    // butterknife's debouncing listener filters rapid repeated clicks before passing the view to
    // onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131363721, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editSuggestion = Utils.findRequiredViewAsType(source, 2131362179, "field 'editSuggestion'", EditText.class);
    target.view_statusbar = Utils.findRequiredView(source, 2131363854, "field 'view_statusbar'");
    target.tv_count = Utils.findRequiredViewAsType(source, 2131363472, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.editSuggestion = null;
    target.view_statusbar = null;
    target.tv_count = null;

    // Removing the listeners drops their references to the activity once its fields have been
    // nulled.
    backIconView.setOnClickListener(null);
    backIconView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
