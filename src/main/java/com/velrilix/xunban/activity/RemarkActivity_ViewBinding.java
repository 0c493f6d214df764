/*
 * Butter Knife binder that fills RemarkActivity's view fields from the layout and routes clicks on
 * three views to its onClick. The constructor looks up each required view by id, casting it to the
 * field's type; Butter Knife throws if a view is missing or has the wrong type. Clickable views
 * are kept so unbind can detach their listeners. unbind nulls every field and listener and may run
 * only once.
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

public class RemarkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as cleared.
   */
  private RemarkActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View ivBackView;

  private View ivCloseView;

  private View tvSaveView;

  @UiThread
  public RemarkActivity_ViewBinding(final RemarkActivity target, View source) {
    this.target = target;

    View view;
    target.view_statusbar = Utils.findRequiredView(source, 2131363854, "field 'view_statusbar'");
    // The description string becomes the error message if the view is missing.
    view = Utils.findRequiredView(source, 2131361931, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, 2131361931, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeated clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, 2131362203, "field 'etRemark'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, 2131363614, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, 2131362513, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, 2131362513, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, 2131363605, "field 'tvNickName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarkActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_statusbar = null;
    target.ivBack = null;
    target.etRemark = null;
    target.tvNum = null;
    target.ivClose = null;
    target.tvSave = null;
    target.tvNickName = null;

    // Removing the listeners stops these views from holding references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
