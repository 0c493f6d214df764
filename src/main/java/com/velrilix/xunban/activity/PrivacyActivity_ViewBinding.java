/*
 * Binds PrivacyActivity's status bar spacer and its two Switch fields with ButterKnife, and routes
 * debounced back-button clicks to onViewClick. The switches' change listeners are not set here;
 * the activity attaches them itself. unbind clears the three fields and the back listener, and
 * throws if called again.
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

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  private View backView;

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    // Each switch lookup also checks that the view is a Switch, and names the field in the failure
    // message.
    target.charmSwitch = Utils.findRequiredViewAsType(source, R.id.charm_switch, "field 'charmSwitch'", Switch.class);
    target.locationSwitch = Utils.findRequiredViewAsType(source, R.id.location_switch, "field 'locationSwitch'", Switch.class);
    // The back button binding passes the clicked view to onViewClick, which switches on its id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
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
    PrivacyActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_statusbar = null;
    target.charmSwitch = null;
    target.locationSwitch = null;

    // Detaching through backView leaves the button with no listener that references the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
