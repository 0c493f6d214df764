/*
 * Wires the views of the single video call screen into SingleVideoCallActivity's fields and routes
 * clicks on the call controls to its onViewClick, then undoes both on unbind. The constructor
 * looks up each view by id in the source view and casts it to the declared field type. For
 * clickable views it also installs a DebouncingOnClickListener that forwards to
 * target.onViewClick. The click targets are kept in private fields because unbind needs them to
 * detach listeners after the activity's fields have been nulled. Bind once through the
 * constructor, and call unbind at most once afterwards.
 */
package com.velrilix.xunban.chat.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.chat.view.TRTCVideoLayout;
import com.velrilix.xunban.view.RedPacketProgressView;
import com.velrilix.xunban.view.ait.beautycontrol.NewFaceBeautyControlView;
import com.velrilix.xunban.view.redpacket.RedPacketControlView;
import com.opensource.svgaplayer.SVGAImageView;

public class SingleVideoCallActivity_ViewBinding implements Unbinder {
  /**
   * Activity being populated; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private SingleVideoCallActivity target;

  /**
   * Views that received a click listener are kept so unbind can clear each listener; a view bound
   * only for clicks, such as the hang-up button, is held solely in one of these fields.
   */
  private View cameraStatusView;

  private View answerView;

  private View rechargeView;

  private View giftView;

  private View micView;

  private View handsFreeView;

  private View kissView;

  private View clickLayoutView;

  private View changeCameraView;

  private View hangUpView;

  /**
   * Every lookup is required: if the layout lacks an id, or a view is not of the expected class,
   * ButterKnife's Utils throws, and the text argument names the field or method in that error.
   * Must run on the UI thread.
   */
  @UiThread
  public SingleVideoCallActivity_ViewBinding(final SingleVideoCallActivity target,
      View source) {
    this.target = target;

    // Scratch reference reused for every view that needs both an activity field and a click
    // listener.
    View view;
    // Bound as a plain View, so no type check is made for it.
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    // Found as a raw View first so the same instance can be cast for the field and also kept for
    // the listener; the error text names the method too because a missing view breaks both
    // bindings.
    view = Utils.findRequiredView(source, R.id.mTvCameraStatus, "field 'mTvCameraStatus' and method 'onViewClick'");
    target.mTvCameraStatus = Utils.castView(view, R.id.mTvCameraStatus, "field 'mTvCameraStatus'", TextView.class);
    cameraStatusView = view;
    // Clicks go through ButterKnife's debouncing listener, which ignores clicks arriving in quick
    // succession, and every control hands its view to the same onViewClick, which must tell them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAnaser, "field 'mTvAnaser' and method 'onViewClick'");
    target.mTvAnaser = Utils.castView(view, R.id.mTvAnaser, "field 'mTvAnaser'", TextView.class);
    answerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The views from here up to the recharge icon are display-only: findRequiredViewAsType finds
    // and casts in one step and attaches no listener.
    target.mLayoutVideo = Utils.findRequiredViewAsType(source, R.id.mLayoutVideo, "field 'mLayoutVideo'", TRTCVideoLayout.class);
    target.iv_avater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'iv_avater'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.mLayoutUserInfo = Utils.findRequiredViewAsType(source, R.id.mLayoutUserInfo, "field 'mLayoutUserInfo'", ConstraintLayout.class);
    target.mTvShouyi = Utils.findRequiredViewAsType(source, R.id.mTvShouyi, "field 'mTvShouyi'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    // The recharge icon is cast to ImageView rather than TextView like the other clickable
    // controls; only the field cast differs, and the listener is the same.
    view = Utils.findRequiredView(source, R.id.ivRecharge, "field 'ivRecharge' and method 'onViewClick'");
    target.ivRecharge = Utils.castView(view, R.id.ivRecharge, "field 'ivRecharge'", ImageView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvCloaseCameraDes = Utils.findRequiredViewAsType(source, R.id.tvCloaseCameraDes, "field 'tvCloaseCameraDes'", TextView.class);
    target.tvCloaseMicDes = Utils.findRequiredViewAsType(source, R.id.tvCloaseMicDes, "field 'tvCloaseMicDes'", TextView.class);
    target.mSVGAImageView = Utils.findRequiredViewAsType(source, R.id.mSVGAImageView, "field 'mSVGAImageView'", SVGAImageView.class);
    target.gift_parent = Utils.findRequiredViewAsType(source, R.id.gift_parent, "field 'gift_parent'", LinearLayout.class);
    target.layout_anaser = Utils.findRequiredViewAsType(source, R.id.layout_anaser, "field 'layout_anaser'", FrameLayout.class);
    target.iv_cencle = Utils.findRequiredViewAsType(source, R.id.iv_cencle, "field 'iv_cencle'", TextView.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", RoundTextView.class);
    target.mBeautyControlView = Utils.findRequiredViewAsType(source, R.id.mBeautyControlView, "field 'mBeautyControlView'", NewFaceBeautyControlView.class);
    target.layout_notify = Utils.findRequiredViewAsType(source, R.id.layout_notify, "field 'layout_notify'", LinearLayout.class);
    target.notice_content = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'notice_content'", TextView.class);
    target.layout_mic = Utils.findRequiredViewAsType(source, R.id.layout_mic, "field 'layout_mic'", FrameLayout.class);
    target.layout_heangfree = Utils.findRequiredViewAsType(source, R.id.layout_heangfree, "field 'layout_heangfree'", FrameLayout.class);
    target.layout_camera_statues = Utils.findRequiredViewAsType(source, R.id.layout_camera_statues, "field 'layout_camera_statues'", FrameLayout.class);
    target.layout_gift = Utils.findRequiredViewAsType(source, R.id.layout_gift, "field 'layout_gift'", FrameLayout.class);
    // The gift, microphone and hands-free buttons follow the same find, cast, remember and listen
    // pattern, while their FrameLayout containers were bound above without listeners.
    view = Utils.findRequiredView(source, R.id.tv_gift, "field 'tv_gift' and method 'onViewClick'");
    target.tv_gift = Utils.castView(view, R.id.tv_gift, "field 'tv_gift'", TextView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mic, "field 'tv_mic' and method 'onViewClick'");
    target.tv_mic = Utils.castView(view, R.id.tv_mic, "field 'tv_mic'", TextView.class);
    micView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_heangfree, "field 'tv_heangfree' and method 'onViewClick'");
    target.tv_heangfree = Utils.castView(view, R.id.tv_heangfree, "field 'tv_heangfree'", TextView.class);
    handsFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Bound as a plain View like the status bar spacer.
    target.layout_null = Utils.findRequiredView(source, R.id.layout_null, "field 'layout_null'");
    target.redPgkProgress = Utils.findRequiredViewAsType(source, R.id.redPgkProgress, "field 'redPgkProgress'", RedPacketProgressView.class);
    target.mRedPacketControlView = Utils.findRequiredViewAsType(source, R.id.mRedPacketControlView, "field 'mRedPacketControlView'", RedPacketControlView.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    target.ll_coin = Utils.findRequiredViewAsType(source, R.id.ll_coin, "field 'll_coin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_kiss, "field 'tv_kiss' and method 'onViewClick'");
    target.tv_kiss = Utils.castView(view, R.id.tv_kiss, "field 'tv_kiss'", TextView.class);
    kissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The touch layer, camera switch and hang-up button have no activity field, so the error text
    // names only the method and the view lives on only in the private field.
    view = Utils.findRequiredView(source, R.id.layout_click, "method 'onViewClick'");
    clickLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_changecamera, "method 'onViewClick'");
    changeCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hangup, "method 'onViewClick'");
    hangUpView = view;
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
    SingleVideoCallActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second call fails fast
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so this binding stops referencing the activity and a repeat call is caught by
    // the check above.
    this.target = null;

    // Nulls every activity field the constructor set, so activity code that runs after unbind must
    // null-check these views.
    target.view_statusbar = null;
    target.mTvCameraStatus = null;
    target.mTvAnaser = null;
    target.mLayoutVideo = null;
    target.iv_avater = null;
    target.tv_name = null;
    target.tv_tag = null;
    target.mLayoutUserInfo = null;
    target.mTvShouyi = null;
    target.tv_time = null;
    target.tv_coin = null;
    target.ivRecharge = null;
    target.tvCloaseCameraDes = null;
    target.tvCloaseMicDes = null;
    target.mSVGAImageView = null;
    target.gift_parent = null;
    target.layout_anaser = null;
    target.iv_cencle = null;
    target.tv_fee = null;
    target.mBeautyControlView = null;
    target.layout_notify = null;
    target.notice_content = null;
    target.layout_mic = null;
    target.layout_heangfree = null;
    target.layout_camera_statues = null;
    target.layout_gift = null;
    target.tv_gift = null;
    target.tv_mic = null;
    target.tv_heangfree = null;
    target.layout_null = null;
    target.redPgkProgress = null;
    target.mRedPacketControlView = null;
    target.layout_content = null;
    target.ll_coin = null;
    target.tv_kiss = null;

    // Listeners are detached through the saved views rather than the activity fields, which are
    // already null here, and three of these views never had an activity field.
    cameraStatusView.setOnClickListener(null);
    cameraStatusView = null;
    answerView.setOnClickListener(null);
    answerView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    micView.setOnClickListener(null);
    micView = null;
    handsFreeView.setOnClickListener(null);
    handsFreeView = null;
    kissView.setOnClickListener(null);
    kissView = null;
    clickLayoutView.setOnClickListener(null);
    clickLayoutView = null;
    changeCameraView.setOnClickListener(null);
    changeCameraView = null;
    hangUpView.setOnClickListener(null);
    hangUpView = null;
  }
}
