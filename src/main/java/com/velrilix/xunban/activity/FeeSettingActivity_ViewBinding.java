/*
 * Connects FeeSettingActivity's fields to views looked up by integer resource id inside a root
 * view. It routes clicks on the voice row, video row, back button and text-fee row to
 * onViewClicked. The constructor must run on the inflated layout before the activity touches these
 * fields. unbind reverses everything by nulling each bound field and detaching the four click
 * listeners.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to detect a repeated call.
   */
  private FeeSettingActivity target;

  private View rlVoiceFeeClickView;

  private View rlVideoFeeClickView;

  private View backClickView;

  private View textFeeClickView;

  /**
   * The findRequired lookups fail with the quoted description when a view is missing or has the
   * wrong type, so a layout that drops one of these ids breaks here.
   */
  @UiThread
  public FeeSettingActivity_ViewBinding(final FeeSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvMsgFee = Utils.findRequiredViewAsType(source, 2131363594, "field 'tvMsgFee'", TextView.class);
    target.sFeeSetting = Utils.findRequiredViewAsType(source, 2131363176, "field 'sFeeSetting'", Switch.class);
    target.tvVoiceFee = Utils.findRequiredViewAsType(source, 2131363761, "field 'tvVoiceFee'", TextView.class);
    view = Utils.findRequiredView(source, 2131363138, "field 'rlVoiceFee' and method 'onViewClicked'");
    target.rlVoiceFee = Utils.castView(view, 2131363138, "field 'rlVoiceFee'", LinearLayout.class);
    rlVoiceFeeClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_statusbar = Utils.findRequiredView(source, 2131363854, "field 'view_statusbar'");
    target.line_view = Utils.findRequiredView(source, 2131362713, "field 'line_view'");
    target.videoSwitchView = Utils.findRequiredViewAsType(source, 2131363177, "field 'videoSwitchView'", Switch.class);
    view = Utils.findRequiredView(source, 2131363137, "field 'rl_video_fee' and method 'onViewClicked'");
    target.rl_video_fee = Utils.castView(view, 2131363137, "field 'rl_video_fee'", LinearLayout.class);
    rlVideoFeeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line_view1 = Utils.findRequiredView(source, 2131362714, "field 'line_view1'");
    target.tv_video_fee = Utils.findRequiredViewAsType(source, 2131363749, "field 'tv_video_fee'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, 2131363495, "field 'tv_desc'", TextView.class);
    target.layout_info = Utils.findRequiredViewAsType(source, 2131362647, "field 'layout_info'", LinearLayout.class);
    // The back button and text-fee row are bound only for clicks; the activity has no field for
    // them, and the view is kept solely so unbind can detach it.
    view = Utils.findRequiredView(source, 2131361931, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363131, "method 'onViewClicked'");
    textFeeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeeSettingActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgFee = null;
    target.sFeeSetting = null;
    target.tvVoiceFee = null;
    target.rlVoiceFee = null;
    target.view_statusbar = null;
    target.line_view = null;
    target.videoSwitchView = null;
    target.rl_video_fee = null;
    target.line_view1 = null;
    target.tv_video_fee = null;
    target.tv_desc = null;
    target.layout_info = null;

    // Removing the listeners stops these views from keeping references back to the activity.
    rlVoiceFeeClickView.setOnClickListener(null);
    rlVoiceFeeClickView = null;
    rlVideoFeeClickView.setOnClickListener(null);
    rlVideoFeeClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    textFeeClickView.setOnClickListener(null);
    textFeeClickView = null;
  }
}
