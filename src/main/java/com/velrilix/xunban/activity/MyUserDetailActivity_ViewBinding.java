/*
 * Connects MyUserDetailActivity's fields to its layout. Clicks on ten views are sent to the single
 * onViewClicked, which must tell them apart by view id: back, settings, audio, dynamics, photos,
 * record audio, add video, confession, real person and real name. A view that is both a field and
 * a click target is looked up once and cast. Click-only views are kept just in private fields
 * here. unbind nulls every field, then detaches and drops each listener, and it can run only once.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velrilix.xunban.banner.MZBannerView;
import com.velrilix.xunban.view.BannerControlVideo;
import com.velrilix.xunban.view.CharmLevelView;
import com.zhy.view.flowlayout.TagFlowLayout;
import me.xfans.lib.voicewaveview.VoiceWaveView;

import com.velrilix.xunban.R;

/**
 * View binding for MyUserDetailActivity: fills every bound field from the inflated layout, wires its click
 * handler, and releases them all on unbind.
 */
public class MyUserDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private MyUserDetailActivity target;

  /**
   * Every clicked view is kept, including settings, dynamic, photo, real person and real name,
   * which have no field on the activity, because unbind needs each one to remove its listener.
   */
  private View backIvView;

  private View ivSettingView;

  private View layoutAudioView;

  private View ivDynamicView;

  private View ivPhotoView;

  private View tvRecordAudioView;

  private View layoutAddVideoView;

  private View ivConfessionView;

  private View llRealPersonView;

  private View llRealNameView;

  /**
   * This is the only constructor, so the caller must pass the root view the ids are searched in.
   */
  @UiThread
  public MyUserDetailActivity_ViewBinding(final MyUserDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    // castView checks the type, so back_iv in the layout must be an ImageView.
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // Each debounced listener drops a repeat tap that arrives before the first is handled, and it
    // holds target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields bound with findRequiredViewAsType have no click routed through this class.
    target.txtConfession = Utils.findRequiredViewAsType(source, R.id.txt_confession, "field 'txtConfession'", TextView.class);
    target.txtTohim = Utils.findRequiredViewAsType(source, R.id.txt_tohim, "field 'txtTohim'", TextView.class);
    target.llConfession = Utils.findRequiredViewAsType(source, R.id.ll_confession, "field 'llConfession'", LinearLayout.class);
    target.mzBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mzBannerView'", MZBannerView.class);
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", LinearLayout.class);
    target.ns_view = Utils.findRequiredViewAsType(source, R.id.ns_view, "field 'ns_view'", NestedScrollView.class);
    target.video_play = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'video_play'", BannerControlVideo.class);
    target.card_play = Utils.findRequiredViewAsType(source, R.id.card_play, "field 'card_play'", CardView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    // layout_audio is both a field and a click target, found once and then cast.
    view = Utils.findRequiredView(source, R.id.layout_audio, "field 'layout_audio' and method 'onViewClicked'");
    target.layout_audio = Utils.castView(view, R.id.layout_audio, "field 'layout_audio'", LinearLayout.class);
    layoutAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.mVoiceWaveView = Utils.findRequiredViewAsType(source, R.id.mVoiceWaveView, "field 'mVoiceWaveView'", VoiceWaveView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.recycler_info = Utils.findRequiredViewAsType(source, R.id.recycler_info, "field 'recycler_info'", RecyclerView.class);
    target.llHobby = Utils.findRequiredViewAsType(source, R.id.ll_hobby, "field 'llHobby'", LinearLayout.class);
    target.hobbyFlowLayout = Utils.findRequiredViewAsType(source, R.id.hobby_flow_layout, "field 'hobbyFlowLayout'", TagFlowLayout.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.iv_self_logo = Utils.findRequiredViewAsType(source, R.id.iv_self_logo, "field 'iv_self_logo'", ImageView.class);
    target.iv_verification = Utils.findRequiredViewAsType(source, R.id.iv_verification, "field 'iv_verification'", ImageView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.recycler_problem = Utils.findRequiredViewAsType(source, R.id.recycler_problem, "field 'recycler_problem'", RecyclerView.class);
    // The add-video row is found once and serves as both field and click target.
    view = Utils.findRequiredView(source, R.id.layout_addVideo, "field 'layout_addVideo' and method 'onViewClicked'");
    target.layout_addVideo = Utils.castView(view, R.id.layout_addVideo, "field 'layout_addVideo'", LinearLayout.class);
    layoutAddVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
    target.tv_real_person = Utils.findRequiredViewAsType(source, R.id.tv_real_person, "field 'tv_real_person'", TextView.class);
    target.img_real_name = Utils.findRequiredViewAsType(source, R.id.img_real_name, "field 'img_real_name'", ImageView.class);
    target.img_real_person = Utils.findRequiredViewAsType(source, R.id.img_real_person, "field 'img_real_person'", ImageView.class);
    target.charmLevelView = Utils.findRequiredViewAsType(source, R.id.charmLevelView, "field 'charmLevelView'", CharmLevelView.class);
    // view_statusbar is bound as a plain View without a cast, so any view type passes.
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    target.titleNickTv = Utils.findRequiredViewAsType(source, R.id.title_nick_tv, "field 'titleNickTv'", TextView.class);
    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tvPhotoNum'", TextView.class);
    target.tvDynamicNum = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_num, "field 'tvDynamicNum'", TextView.class);
    // The confession icon and the record-audio text are also both fields and click targets.
    view = Utils.findRequiredView(source, R.id.iv_confession, "field 'iv_confession' and method 'onViewClicked'");
    target.iv_confession = Utils.castView(view, R.id.iv_confession, "field 'iv_confession'", ImageView.class);
    ivConfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_audio, "field 'tv_record_audio' and method 'onViewClicked'");
    target.tv_record_audio = Utils.castView(view, R.id.tv_record_audio, "field 'tv_record_audio'", TextView.class);
    tvRecordAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    // From here on the views are click-only, with no activity field, so only the private
    // references below let unbind reach them.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dynamic, "method 'onViewClicked'");
    ivDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "method 'onViewClicked'");
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The real-person and real-name rows take the clicks, while their texts and icons are bound as
    // separate fields above.
    view = Utils.findRequiredView(source, R.id.ll_real_person, "method 'onViewClicked'");
    llRealPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_real_name, "method 'onViewClicked'");
    llRealNameView = view;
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
    MyUserDetailActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a newly bound field needs a matching
    // line, or the activity keeps that view after unbind.
    target.backIv = null;
    target.txtConfession = null;
    target.txtTohim = null;
    target.llConfession = null;
    target.mzBannerView = null;
    target.layout_title = null;
    target.ns_view = null;
    target.video_play = null;
    target.card_play = null;
    target.iv_vip = null;
    target.layout_audio = null;
    target.iv_play = null;
    target.mVoiceWaveView = null;
    target.tv_duration = null;
    target.recycler_info = null;
    target.llHobby = null;
    target.hobbyFlowLayout = null;
    target.tv_user_name = null;
    target.iv_self_logo = null;
    target.iv_verification = null;
    target.tv_sex = null;
    target.ll_gift = null;
    target.rvGift = null;
    target.rvPhoto = null;
    target.recycler_problem = null;
    target.layout_addVideo = null;
    target.tv_code = null;
    target.tv_real_name = null;
    target.tv_real_person = null;
    target.img_real_name = null;
    target.img_real_person = null;
    target.charmLevelView = null;
    target.view_statusbar = null;
    target.titleNickTv = null;
    target.rvDynamic = null;
    target.tvPhotoNum = null;
    target.tvDynamicNum = null;
    target.iv_confession = null;
    target.tv_record_audio = null;
    target.tvSignature = null;

    // Each listener is cleared before its reference is dropped, since a listener left in place
    // would still call onViewClicked on the released activity.
    backIvView.setOnClickListener(null);
    backIvView = null;

    ivSettingView.setOnClickListener(null);
    ivSettingView = null;

    layoutAudioView.setOnClickListener(null);
    layoutAudioView = null;

    ivDynamicView.setOnClickListener(null);
    ivDynamicView = null;

    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;

    tvRecordAudioView.setOnClickListener(null);
    tvRecordAudioView = null;

    layoutAddVideoView.setOnClickListener(null);
    layoutAddVideoView = null;

    ivConfessionView.setOnClickListener(null);
    ivConfessionView = null;

    llRealPersonView.setOnClickListener(null);
    llRealPersonView = null;

    llRealNameView.setOnClickListener(null);
    llRealNameView = null;
  }
}
