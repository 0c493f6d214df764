/*
 * Binds UniversalActivity's views and click handling. The constructor looks up three required
 * views by id from source and assigns them to the activity's fields. It then attaches debouncing
 * click listeners to three more views, and each listener forwards to the activity's onViewClick.
 * unbind reverses this by nulling the fields and detaching every listener.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;

/**
 * 通用设置
 */
public class UniversalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind clears it and treats null as already unbound.
   */
  private UniversalActivity target;

  private View viewPushSwitch;

  private View viewPersonality;

  private View viewBack;

  @UiThread
  public UniversalActivity_ViewBinding(final UniversalActivity target, View source) {
    this.target = target;

    View view;
    target.push_switch = Utils.findRequiredViewAsType(source, R.id.push_switch, "field 'push_switch'", Switch.class);
    target.switch_personality = Utils.findRequiredViewAsType(source, R.id.switch_personality, "field 'switch_personality'", Switch.class);
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    // The id here must match the @OnClick list and the branch in onViewClick, or taps on this view
    // reach the handler but match no case.
    view = Utils.findRequiredView(source, 2131363055, "method 'onViewClick'");
    viewPushSwitch = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not send two
    // push requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_switch_personality, "method 'onViewClick'");
    viewPersonality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UniversalActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.push_switch = null;
    target.switch_personality = null;
    target.view_statusbar = null;

    // Detaching the listeners stops these views from keeping the activity reachable after unbind.
    viewPushSwitch.setOnClickListener(null);
    viewPushSwitch = null;
    viewPersonality.setOnClickListener(null);
    viewPersonality = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
