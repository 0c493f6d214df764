/*
 * Binds CustomCallActivity's fields to views from its layout and routes six clickable views to
 * onViewClick; unbind reverses both steps. The constructor must run before the activity touches
 * any bound field. unbind may run only once, because a second call finds the target cleared and
 * throws.
 */
package com.velrilix.xunban.call.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.R;

public class CustomCallActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private CustomCallActivity target;

  /**
   * Each clickable view is kept so that unbind can later detach its listener.
   */
  private View textCallView;

  private View audioCallView;

  private View photoCallView;

  private View videoCallView;

  private View userInfoView;

  private View backView;

  @UiThread
  public CustomCallActivity_ViewBinding(final CustomCallActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the layout lacks the id, so a missing view fails at bind time
    // instead of surfacing later as a null field.
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_text_statues = Utils.findRequiredViewAsType(source, R.id.tv_text_statues, "field 'tv_text_statues'", TextView.class);
    target.tv_audio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tv_audio'", TextView.class);
    target.tv_audio_state = Utils.findRequiredViewAsType(source, R.id.tv_audio_state, "field 'tv_audio_state'", TextView.class);
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    target.tv_photo_status = Utils.findRequiredViewAsType(source, R.id.tv_photo_status, "field 'tv_photo_status'", TextView.class);
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.tv_video_state = Utils.findRequiredViewAsType(source, R.id.tv_video_state, "field 'tv_video_state'", TextView.class);
    target.tv_userinfo = Utils.findRequiredViewAsType(source, R.id.tv_userinfo, "field 'tv_userinfo'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, 2131362681, "method 'onViewClick'");
    textCallView = view;
    // The debouncing listener collapses rapid repeat taps into one call, so a double tap does not
    // launch an editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362615, "method 'onViewClick'");
    audioCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362663, "method 'onViewClick'");
    photoCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362688, "method 'onViewClick'");
    videoCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362676, "method 'onViewClick'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // back is looked up by resource constant, the others by numeric id; all of them reach the same
    // onViewClick switch.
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
    CustomCallActivity target = this.target;
    // A second unbind fails here instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbound.
    target.view_statusbar = null;
    target.tv_text = null;
    target.tv_text_statues = null;
    target.tv_audio = null;
    target.tv_audio_state = null;
    target.tv_photo = null;
    target.tv_photo_status = null;
    target.tv_video = null;
    target.tv_video_state = null;
    target.tv_userinfo = null;
    target.iv_arrow = null;

    // Removing the listeners releases the references the anonymous listeners hold to the activity.
    textCallView.setOnClickListener(null);
    textCallView = null;
    audioCallView.setOnClickListener(null);
    audioCallView = null;
    photoCallView.setOnClickListener(null);
    photoCallView = null;
    videoCallView.setOnClickListener(null);
    videoCallView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
