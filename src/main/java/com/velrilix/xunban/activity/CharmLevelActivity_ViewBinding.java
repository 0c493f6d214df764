/*
 * Links CharmLevelActivity's sixteen view fields to the views with matching ids under the given
 * root view, and clears them all on unbind. Each lookup names its field in the failure message, so
 * a missing or mistyped view throws with that name instead of leaving the field null.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;

public class CharmLevelActivity_ViewBinding implements Unbinder {
  private CharmLevelActivity target;

  @UiThread
  public CharmLevelActivity_ViewBinding(CharmLevelActivity target, View source) {
    this.target = target;

    // view_statusbar is taken as a plain View because only its layout params are changed; every
    // other field is also checked against its declared class.
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    target.tvCharmValue = Utils.findRequiredViewAsType(source, R.id.tv_charm_value, "field 'tvCharmValue'", TextView.class);
    target.tvCharmLevel = Utils.findRequiredViewAsType(source, R.id.tv_charm_level, "field 'tvCharmLevel'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTltle = Utils.findRequiredViewAsType(source, R.id.tv_tltle, "field 'tvTltle'", TextView.class);
    // The avatar has to be a RoundedImageView because that is the declared type of imgAvatar.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvProLevel = Utils.findRequiredViewAsType(source, R.id.tv_pro_level, "field 'tvProLevel'", TextView.class);
    target.tvNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'tvNextLevel'", TextView.class);
    target.tvHintLevel = Utils.findRequiredViewAsType(source, R.id.tv_hint_level, "field 'tvHintLevel'", TextView.class);
    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgAbout = Utils.findRequiredViewAsType(source, R.id.img_about, "field 'imgAbout'", ImageView.class);
    target.imgLineLeft = Utils.findRequiredViewAsType(source, R.id.img_line_left, "field 'imgLineLeft'", ImageView.class);
    target.imgLineRight = Utils.findRequiredViewAsType(source, R.id.img_line_right, "field 'imgLineRight'", ImageView.class);
    target.tvCharmName = Utils.findRequiredViewAsType(source, R.id.tv_charm_name, "field 'tvCharmName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the reference, so the fields can still be
    // nulled after this binding lets go of the activity.
    CharmLevelActivity target = this.target;
    // Unbinding twice throws, because the first call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on the views after unbind; using any of them
    // after this point fails with a null reference.
    target.view_statusbar = null;
    target.tvCharmValue = null;
    target.tvCharmLevel = null;
    target.tvName = null;
    target.tvTltle = null;
    target.imgAvatar = null;
    target.progressBar = null;
    target.tvProLevel = null;
    target.tvNextLevel = null;
    target.tvHintLevel = null;
    target.rec = null;
    target.imgBack = null;
    target.imgAbout = null;
    target.imgLineLeft = null;
    target.imgLineRight = null;
    target.tvCharmName = null;
  }
}
