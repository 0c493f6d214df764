/*
 * Binds UpdateUserDetailActivity's profile-editing views. The constructor resolves each required
 * view by id, assigns the typed fields and hooks twelve clickable views to the activity's
 * onViewClicked through debouncing listeners. Views that are both a field and clickable are looked
 * up once, then cast, so one lookup feeds both uses. Views that are only clickable are kept in
 * private fields. unbind nulls all seventeen activity fields, then detaches and drops each stored
 * listener view. Every listener calls the same onViewClicked, so the activity must tell the taps
 * apart by view id.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UpdateUserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private UpdateUserDetailActivity target;

  /**
   * Each private View field below is kept only so unbind can remove its click listener later.
   */
  private View viewBack;

  private View viewAudioState;

  private View viewLayoutVideo;

  private View viewSave;

  private View viewNickname;

  private View viewGender;

  private View viewMonolog;

  private View viewHeight;

  private View viewWeight;

  private View viewVocation;

  private View viewIncome;

  private View viewBirthday;

  @UiThread
  public UpdateUserDetailActivity_ViewBinding(final UpdateUserDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain every
    // view listed here.
    view = Utils.findRequiredView(source, 2131361931, "field 'backIv' and method 'onViewClicked'");
    // castView reuses the same lookup to fill the typed field, avoiding a second search for the
    // view that also carries the listener.
    target.backIv = Utils.castView(view, 2131361931, "field 'backIv'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next views are display-only fields: they get no listener and need no private reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131363721, "field 'tvTitle'", TextView.class);
    target.ivUserLogo = Utils.findRequiredViewAsType(source, 2131362592, "field 'ivUserLogo'", RoundedImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, 2131363605, "field 'tvNickname'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, 2131363528, "field 'tvGender'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, 2131363429, "field 'tvBirthday'", TextView.class);
    target.tvMonolog = Utils.findRequiredViewAsType(source, 2131363590, "field 'tvMonolog'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, 2131363551, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, 2131363764, "field 'tvWeight'", TextView.class);
    target.tvVocation = Utils.findRequiredViewAsType(source, 2131363759, "field 'tvVocation'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, 2131363563, "field 'tvIncome'", TextView.class);
    // view_statusbar is kept as a plain View, since the code here only needs its layout, not a
    // typed widget.
    target.view_statusbar = Utils.findRequiredView(source, 2131363854, "field 'view_statusbar'");
    // The audio-state text is both a field and clickable, so it follows the same lookup-then-cast
    // pattern as the back icon.
    view = Utils.findRequiredView(source, 2131363417, "field 'tv_audio_state' and method 'onViewClicked'");
    target.tv_audio_state = Utils.castView(view, 2131363417, "field 'tv_audio_state'", TextView.class);
    viewAudioState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_video = Utils.findRequiredViewAsType(source, 2131363748, "field 'tv_video'", TextView.class);
    // This id resolves through the imported R class rather than through a numeric literal like its
    // neighbours.
    target.video_line = Utils.findRequiredView(source, R.id.video_line, "field 'video_line'");
    // The video row is bound as a LinearLayout field and also forwards taps to onViewClicked.
    view = Utils.findRequiredView(source, 2131362688, "field 'layout_video' and method 'onViewClicked'");
    target.layout_video = Utils.castView(view, 2131362688, "field 'layout_video'", LinearLayout.class);
    viewLayoutVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler_problem = Utils.findRequiredViewAsType(source, 2131363088, "field 'recycler_problem'", RecyclerView.class);
    // The save view's id comes from a different library's R class. The layout must use that same
    // id or the required lookup throws.
    view = Utils.findRequiredView(source, com.tencent.qcloud.tim.uikit.R.id.tv_save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the rows are only clickable. The activity never holds them as fields, and
    // their taps are told apart solely by view id in onViewClicked.
    view = Utils.findRequiredView(source, 2131362655, "method 'onViewClicked'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362622, "method 'onViewClicked'");
    viewGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362653, "method 'onViewClicked'");
    viewMonolog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362644, "method 'onViewClicked'");
    viewHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362691, "method 'onViewClicked'");
    viewWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362689, "method 'onViewClicked'");
    viewVocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362646, "method 'onViewClicked'");
    viewIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362616, "method 'onViewClicked'");
    viewBirthday = view;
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
    UpdateUserDetailActivity target = this.target;
    // Calling unbind twice throws instead of nulling already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared before the listeners, so no bound view stays referenced
    // from the activity.
    target.backIv = null;
    target.tvTitle = null;
    target.ivUserLogo = null;
    target.tvNickname = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvMonolog = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvVocation = null;
    target.tvIncome = null;
    target.view_statusbar = null;
    target.tv_audio_state = null;
    target.tv_video = null;
    target.video_line = null;
    target.layout_video = null;
    target.recycler_problem = null;

    // All twelve stored views have their listeners removed and their references dropped, matching
    // one-for-one the listeners set in the constructor.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAudioState.setOnClickListener(null);
    viewAudioState = null;
    viewLayoutVideo.setOnClickListener(null);
    viewLayoutVideo = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewMonolog.setOnClickListener(null);
    viewMonolog = null;
    viewHeight.setOnClickListener(null);
    viewHeight = null;
    viewWeight.setOnClickListener(null);
    viewWeight = null;
    viewVocation.setOnClickListener(null);
    viewVocation = null;
    viewIncome.setOnClickListener(null);
    viewIncome = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
  }
}
