/*
 * Binds SetFaceBeautyActivity's surface, status bar placeholder and beauty control view from its
 * layout, and routes back clicks to onViewClick. Lookups throw if an id is absent or has the wrong
 * type. unbind nulls these fields and removes the back listener. Because target is cleared first,
 * a second unbind throws.
 */
package com.velrilix.xunban.home.mine;

import android.opengl.GLSurfaceView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.view.ait.beautycontrol.NewFaceBeautyControlView;

public class SetFaceBeautyActivity_ViewBinding implements Unbinder {
  private SetFaceBeautyActivity target;

  /**
   * Kept so unbind can detach the listener it installed.
   */
  private View backView;

  @UiThread
  public SetFaceBeautyActivity_ViewBinding(final SetFaceBeautyActivity target, View source) {
    this.target = target;

    View view;
    target.mGLSurfaceView = Utils.findRequiredViewAsType(source, R.id.glsv_surface, "field 'mGLSurfaceView'", GLSurfaceView.class);
    target.mStatusBarView = Utils.findRequiredView(source, R.id.v_status_bar_place, "field 'mStatusBarView'");
    target.mBeautyControlView = Utils.findRequiredViewAsType(source, R.id.bcv_beauty_control, "field 'mBeautyControlView'", NewFaceBeautyControlView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    backView = view;
    // The debouncing listener ignores further clicks until the current one is handled.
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
    SetFaceBeautyActivity target = this.target;
    // One-shot guard: clearing target before the fields makes repeated unbind calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGLSurfaceView = null;
    target.mStatusBarView = null;
    target.mBeautyControlView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
