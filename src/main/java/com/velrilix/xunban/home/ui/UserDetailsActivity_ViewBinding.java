/*
 * Finds each view of UserDetailsActivity by its R.id in the inflated source, checks its type and
 * assigns it to the matching target field. Three of those views are also wired to
 * target.onViewClick. The constructor runs on the UI thread after the layout exists. Every lookup
 * is required, so an id missing from the layout makes construction fail with an exception whose
 * text names the field. unbind reverses all of this exactly once: it clears the target's fields,
 * detaches the three click listeners and drops its own references, so the activity no longer holds
 * its views.
 */
package com.velrilix.xunban.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.velrilix.xunban.banner.MZBannerView;
import com.velrilix.xunban.view.BannerControlVideo;
import com.velrilix.xunban.view.CharmLevelView;
import com.velrilix.xunban.view.InfiniteCirclePageIndicator;
import com.velrilix.xunban.view.ShadowViewCard;
import com.velrilix.xunban.view.likeview.LikeView;
import com.zhy.view.flowlayout.TagFlowLayout;
import me.xfans.lib.voicewaveview.VoiceWaveView;

import com.velrilix.xunban.R;

/**
 * View binding for UserDetailsActivity: fills every bound field from the inflated layout, wires its click
 * handler, and releases them all on unbind.
 */
public class UserDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private UserDetailsActivity target;

  /**
   * The three views that carry click listeners are kept here, apart from target's fields, so
   * unbind can still reach them after it has nulled those fields.
   */
  private View backIvView;

  private View layoutAudioView;

  private View tvGiftExpandView;

  @UiThread
  public UserDetailsActivity_ViewBinding(final UserDetailsActivity target, View source) {
    this.target = target;

    // Reused for each lookup that also needs a click listener, since those views must be saved
    // before casting.
    View view;
    // The description string names both the field and the handler method; it is used only in the
    // error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onViewClick'");
    // castView checks the class, so if the layout puts a different view type at back_iv, binding
    // fails here rather than at some later use.
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener drops taps that follow too quickly. For accepted taps doClick
    // forwards the tapped view, so a single onViewClick receives all three click sources and can
    // tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which does the lookup and the
    // type check in one call, and nothing else keeps a reference to them.
    target.iv_verification = Utils.findRequiredViewAsType(source, R.id.iv_verification, "field 'iv_verification'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.iv_self_logo = Utils.findRequiredViewAsType(source, R.id.iv_self_logo, "field 'iv_self_logo'", ImageView.class);
    target.img_real_person = Utils.findRequiredViewAsType(source, R.id.img_real_person, "field 'img_real_person'", ImageView.class);
    target.img_real_name = Utils.findRequiredViewAsType(source, R.id.img_real_name, "field 'img_real_name'", ImageView.class);
    target.tv_monolog = Utils.findRequiredViewAsType(source, R.id.tv_monolog, "field 'tv_monolog'", TextView.class);
    target.tv_Online = Utils.findRequiredViewAsType(source, R.id.tv_Online, "field 'tv_Online'", TextView.class);
    // The declared class here is RoundTextView, so the layout's view with id iv_Online must be
    // that class or binding fails.
    target.iv_Online = Utils.findRequiredViewAsType(source, R.id.iv_Online, "field 'iv_Online'", RoundTextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.ll_chat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'll_chat'", LinearLayout.class);
    target.tv_chat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tv_chat'", TextView.class);
    target.ll_audio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'll_audio'", LinearLayout.class);
    target.tv_audio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tv_audio'", TextView.class);
    target.layout_video = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layout_video'", LinearLayout.class);
    target.tv_strik = Utils.findRequiredViewAsType(source, R.id.tv_strik, "field 'tv_strik'", TextView.class);
    target.iv_strik = Utils.findRequiredViewAsType(source, R.id.iv_strik, "field 'iv_strik'", ImageView.class);
    target.cl_focus = Utils.findRequiredViewAsType(source, R.id.cl_focus, "field 'cl_focus'", ConstraintLayout.class);
    target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    target.like_focus = Utils.findRequiredViewAsType(source, R.id.like_focus, "field 'like_focus'", LikeView.class);
    target.recycler_info = Utils.findRequiredViewAsType(source, R.id.recycler_info, "field 'recycler_info'", RecyclerView.class);
    target.rv_dynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rv_dynamic'", RecyclerView.class);
    target.rv_guard = Utils.findRequiredViewAsType(source, R.id.rv_guard, "field 'rv_guard'", RecyclerView.class);
    target.layout_guard = Utils.findRequiredViewAsType(source, R.id.layout_guard, "field 'layout_guard'", LinearLayout.class);
    target.iv_confession = Utils.findRequiredViewAsType(source, R.id.iv_confession, "field 'iv_confession'", ImageView.class);
    target.iv_confession_img = Utils.findRequiredViewAsType(source, R.id.iv_confession_img, "field 'iv_confession_img'", ImageView.class);
    target.iv_confession_img_bg = Utils.findRequiredViewAsType(source, R.id.iv_confession_img_bg, "field 'iv_confession_img_bg'", ImageView.class);
    target.recycler_photo = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recycler_photo'", RecyclerView.class);
    // Same pattern as back_iv: the view is kept in layoutAudioView so unbind can detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.layout_audio, "field 'layout_audio' and method 'onViewClick'");
    target.layout_audio = Utils.castView(view, R.id.layout_audio, "field 'layout_audio'", LinearLayout.class);
    layoutAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    // The class check requires the layout's video_play view to be a BannerControlVideo.
    target.video_play = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'video_play'", BannerControlVideo.class);
    target.card_video = Utils.findRequiredViewAsType(source, R.id.card_video, "field 'card_video'", CardView.class);
    target.recycler_problem = Utils.findRequiredViewAsType(source, R.id.recycler_problem, "field 'recycler_problem'", RecyclerView.class);
    target.tv_to_confession = Utils.findRequiredViewAsType(source, R.id.tv_to_confession, "field 'tv_to_confession'", TextView.class);
    // Field and id names differ here: txtConfession is bound to R.id.txt_confession, and the
    // string carries the field name for error text.
    target.txtConfession = Utils.findRequiredViewAsType(source, R.id.txt_confession, "field 'txtConfession'", TextView.class);
    target.layout_problem = Utils.findRequiredViewAsType(source, R.id.layout_problem, "field 'layout_problem'", LinearLayout.class);
    target.layout_dynamic = Utils.findRequiredViewAsType(source, R.id.layout_dynamic, "field 'layout_dynamic'", LinearLayout.class);
    target.tv_dynamic_more = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_more, "field 'tv_dynamic_more'", TextView.class);
    target.tv_guard_more = Utils.findRequiredViewAsType(source, R.id.tv_guard_more, "field 'tv_guard_more'", TextView.class);
    target.iv_report = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'iv_report'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    // mAppBarLayout is bound to R.id.appbar; renaming either side means updating this lookup.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.llConfession = Utils.findRequiredViewAsType(source, R.id.ll_confession, "field 'llConfession'", LinearLayout.class);
    target.indicator_view = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicator_view'", InfiniteCirclePageIndicator.class);
    target.mzBannerView = Utils.findRequiredViewAsType(source, R.id.mzBannerView, "field 'mzBannerView'", MZBannerView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", RoundTextView.class);
    // view_statusbar uses plain findRequiredView with no cast, so any View class at that id is
    // accepted.
    target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.mVoiceWaveView = Utils.findRequiredViewAsType(source, R.id.mVoiceWaveView, "field 'mVoiceWaveView'", VoiceWaveView.class);
    target.ivActivy = Utils.findRequiredViewAsType(source, R.id.iv_activy, "field 'ivActivy'", ImageView.class);
    target.ll_real_name = Utils.findRequiredViewAsType(source, R.id.ll_real_name, "field 'll_real_name'", LinearLayout.class);
    target.ll_real_person = Utils.findRequiredViewAsType(source, R.id.ll_real_person, "field 'll_real_person'", LinearLayout.class);
    target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
    target.tv_real_person = Utils.findRequiredViewAsType(source, R.id.tv_real_person, "field 'tv_real_person'", TextView.class);
    target.charmLevelView = Utils.findRequiredViewAsType(source, R.id.charm_level_view, "field 'charmLevelView'", CharmLevelView.class);
    target.ll_next = Utils.findRequiredViewAsType(source, R.id.ll_next, "field 'll_next'", ShadowViewCard.class);
    // Third click source; tvGiftExpandView keeps it for unbind, just like the other two.
    view = Utils.findRequiredView(source, R.id.tvGiftExpand, "field 'tvGiftExpand' and method 'onViewClick'");
    target.tvGiftExpand = Utils.castView(view, R.id.tvGiftExpand, "field 'tvGiftExpand'", TextView.class);
    tvGiftExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.hobbyFlowLayout = Utils.findRequiredViewAsType(source, R.id.hobby_flow_layout, "field 'hobbyFlowLayout'", TagFlowLayout.class);
    target.layoutGift = Utils.findRequiredViewAsType(source, R.id.layout_gift, "field 'layoutGift'", LinearLayout.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    // Last required lookup. A newly bound view needs a lookup here and a matching null reset in
    // unbind.
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailsActivity target = this.target;
    // A second unbind throws rather than quietly doing nothing, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared first; the local copy target is what the resets below go
    // through.
    this.target = null;

    // Every field assigned in the constructor is reset here, so the activity stops referencing its
    // views after unbind.
    target.back_iv = null;
    target.iv_verification = null;
    target.tv_user_name = null;
    target.tv_code = null;
    target.iv_self_logo = null;
    target.img_real_person = null;
    target.img_real_name = null;
    target.tv_monolog = null;
    target.tv_Online = null;
    target.iv_Online = null;
    target.iv_vip = null;
    target.ll_chat = null;
    target.tv_chat = null;
    target.ll_audio = null;
    target.tv_audio = null;
    target.layout_video = null;
    target.tv_strik = null;
    target.iv_strik = null;
    target.cl_focus = null;
    target.tv_focus = null;
    target.like_focus = null;
    target.recycler_info = null;
    target.rv_dynamic = null;
    target.rv_guard = null;
    target.layout_guard = null;
    target.iv_confession = null;
    target.iv_confession_img = null;
    target.iv_confession_img_bg = null;
    target.recycler_photo = null;
    target.layout_audio = null;
    target.tv_duration = null;
    target.video_play = null;
    target.card_video = null;
    target.recycler_problem = null;
    target.tv_to_confession = null;
    target.txtConfession = null;
    target.layout_problem = null;
    target.layout_dynamic = null;
    target.tv_dynamic_more = null;
    target.tv_guard_more = null;
    target.iv_report = null;
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.llConfession = null;
    target.indicator_view = null;
    target.mzBannerView = null;
    target.tv_index = null;
    target.view_statusbar = null;
    target.iv_play = null;
    target.mVoiceWaveView = null;
    target.ivActivy = null;
    target.ll_real_name = null;
    target.ll_real_person = null;
    target.tv_real_name = null;
    target.tv_real_person = null;
    target.charmLevelView = null;
    target.ll_next = null;
    target.tvGiftExpand = null;
    target.hobbyFlowLayout = null;
    target.layoutGift = null;
    target.rvGift = null;
    target.tv_sex = null;

    // Listeners are removed through the saved views, because target.back_iv and the other two
    // fields were already nulled above.
    backIvView.setOnClickListener(null);
    backIvView = null;

    layoutAudioView.setOnClickListener(null);
    layoutAudioView = null;

    // Last cleanup step; after it the binding holds no views, and any further unbind fails at the
    // check above.
    tvGiftExpandView.setOnClickListener(null);
    tvGiftExpandView = null;
  }
}
