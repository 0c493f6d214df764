/*
 * Binds the views of a recording screen's layout into fields of RecordVideoBeautyActivity and
 * routes clicks on the back control to its onViewClick. The constructor looks up each view by id
 * under source and casts it to the field's type. It keeps the back view so unbind can detach the
 * listener later. unbind clears this.target before nulling the fields, so a second call finds null
 * and throws.
 */
package com.velrilix.xunban.home.mine;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.view.CircleRecordButton;
import com.velrilix.xunban.view.ait.beautycontrol.NewFaceBeautyControlView;

public class RecordVideoBeautyActivity_ViewBinding implements Unbinder {
  private RecordVideoBeautyActivity target;

  /**
   * Held only so unbind can remove the click listener it set, then drop the reference.
   */
  private View backView;

  @UiThread
  public RecordVideoBeautyActivity_ViewBinding(final RecordVideoBeautyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes ButterKnife's lookup throw, naming the
    // quoted field in its message, so the layout must contain every id below.
    target.mGLSurfaceView = Utils.findRequiredViewAsType(source, R.id.glsv_surface, "field 'mGLSurfaceView'", GLSurfaceView.class);
    // Looked up as a plain View because the field needs no cast.
    target.mStatusBarView = Utils.findRequiredView(source, R.id.v_status_bar_place, "field 'mStatusBarView'");
    target.mBeautyControlView = Utils.findRequiredViewAsType(source, R.id.bcv_beauty_control, "field 'mBeautyControlView'", NewFaceBeautyControlView.class);
    target.btnRecord = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btnRecord'", CircleRecordButton.class);
    target.recordProgress = Utils.findRequiredViewAsType(source, R.id.record_progress, "field 'recordProgress'", ProgressBar.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv15 = Utils.findRequiredViewAsType(source, R.id.tv15, "field 'tv15'", TextView.class);
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
    target.tv_real_people_hint = Utils.findRequiredViewAsType(source, R.id.tv_real_people_hint, "field 'tv_real_people_hint'", TextView.class);
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
    target.imgDel = Utils.findRequiredViewAsType(source, R.id.img_del, "field 'imgDel'", ImageView.class);
    target.imgSub = Utils.findRequiredViewAsType(source, R.id.img_sub, "field 'imgSub'", ImageView.class);
    // The quoted text names the bound method, so a lookup failure points at onViewClick rather
    // than a field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    backView = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled.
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
    RecordVideoBeautyActivity target = this.target;
    // Reading and clearing target first makes unbind one-shot: a repeat call throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGLSurfaceView = null;
    target.mStatusBarView = null;
    target.mBeautyControlView = null;
    target.btnRecord = null;
    target.recordProgress = null;
    target.tv10 = null;
    target.tv15 = null;
    target.tvHint1 = null;
    target.tv_real_people_hint = null;
    target.tvHint2 = null;
    target.imgDel = null;
    target.imgSub = null;

    // The listener's anonymous class captures target, so removing it stops the view keeping the
    // activity reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
