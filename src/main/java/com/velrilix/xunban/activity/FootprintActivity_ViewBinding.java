/*
 * Binds FootprintActivity's @BindView fields to views looked up by id in source, and clears them
 * again on unbind. Each lookup throws if the id is missing or the view has the wrong type, and the
 * error names the quoted field.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;
import com.velrilix.xunban.view.tab.TabPagerLayout;

public class FootprintActivity_ViewBinding implements Unbinder {
  private FootprintActivity target;

  @UiThread
  public FootprintActivity_ViewBinding(FootprintActivity target, View source) {
    this.target = target;

    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    target.tabPagerLayout = Utils.findRequiredViewAsType(source, R.id.tabPagerLayout, "field 'tabPagerLayout'", TabPagerLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.mContentVp, "field 'mContentVp'", ViewPager.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  /**
   * Can run only once: the target reference is cleared first, so a second call throws.
   * tabController is not a bound field and is left untouched.
   */
  @Override
  @CallSuper
  public void unbind() {
    FootprintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_statusbar = null;
    target.tabPagerLayout = null;
    target.mContentVp = null;
    target.tvHint = null;
    target.line = null;
  }
}
