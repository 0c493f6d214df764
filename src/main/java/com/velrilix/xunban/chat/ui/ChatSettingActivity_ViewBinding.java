/*
 * Looks up each annotated view of ChatSettingActivity by id in the source view and stores it in
 * the matching field; unbind() clears those fields again. The fields are only usable between
 * construction and unbind(), after which they are null.
 */
package com.velrilix.xunban.chat.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

public class ChatSettingActivity_ViewBinding implements Unbinder {
  private ChatSettingActivity target;

  @UiThread
  public ChatSettingActivity_ViewBinding(ChatSettingActivity target, View source) {
    this.target = target;

    // findRequiredView throws an IllegalStateException naming the field when the id is missing
    // from the layout; the AsType variant also casts the view to the given class.
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llToTop = Utils.findRequiredViewAsType(source, R.id.ll_toTop, "field 'llToTop'", LinearLayout.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.switchToTop = Utils.findRequiredViewAsType(source, R.id.switch_toTop, "field 'switchToTop'", Switch.class);
    target.switchPullBlack = Utils.findRequiredViewAsType(source, R.id.switch_pull_black, "field 'switchPullBlack'", Switch.class);
    target.llBlack = Utils.findRequiredViewAsType(source, R.id.ll_black, "field 'llBlack'", LinearLayout.class);
    target.llReport = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'llReport'", LinearLayout.class);
    target.llClear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tvAttention, "field 'tvAttention'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.flUser = Utils.findRequiredViewAsType(source, R.id.fl_user, "field 'flUser'", FrameLayout.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSettingActivity target = this.target;
    // A second unbind() fails fast because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references; a callback that arrives later, like
    // the one in pullBlack, must check its view for null.
    target.view_statusbar = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.llToTop = null;
    target.line3 = null;
    target.switchToTop = null;
    target.switchPullBlack = null;
    target.llBlack = null;
    target.llReport = null;
    target.llClear = null;
    target.tvAttention = null;
    target.back = null;
    target.flUser = null;
    target.llRemark = null;
  }
}
