/*
 * Shows recommended users with avatar, name, online marker, age, and a call or greeting icon
 * styled by the current user's sex. setSelectedPosition marks a row. On the next bind of that row,
 * convert plays a click sound and a Lottie animation, and when the animation reaches its end a
 * listener clears the selection so later rebinds show nothing. The sound uses a MediaPlayer that
 * the adapter owns, created in the constructor and recreated on each play.
 */
package com.velrilix.xunban.adapter.msg;

import android.animation.ValueAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.msg.RecommendListBean;
import com.velrilix.xunban.utils.ScriptReportDelegate;
import com.velrilix.xunban.utils.DeviceInfo;
import com.tencent.qcloud.tim.uikit.component.video.util.AudioUtil;

import org.jetbrains.annotations.NotNull;

public class ChumRecommendAdapter extends BaseQuickAdapter<RecommendListBean, BaseViewHolder> {

  /**
   * Layout position of the row to animate; -1 means none.
   */
  private int selectedPosition = -1;

  private MediaPlayer mediaPlayer;
  /**
   * Held to create MediaPlayer instances from the raw click sound.
   */
  private Context context;

  private void resetSelectionOnEnd(ValueAnimator animator) {
    // Clears the selection only at the final frame (fraction 1), so each selection is shown once.
    if (animator.getAnimatedFraction() == 1f) {
      selectedPosition = -1;
    }
  }

  public ChumRecommendAdapter(Context context, int layoutResId) {
    super(layoutResId);
    this.context = context;
    // MediaPlayer.create returns null on failure, so volume and looping are set only when it
    // succeeded.
    mediaPlayer = MediaPlayer.create(context, R.raw.kf_click);
    if (mediaPlayer != null) {
      mediaPlayer.setVolume(0.5f, 0.5f);
      mediaPlayer.setLooping(false);
    }
    addChildClickViewIds(R.id.iv_chum_recommend);
  }

  private void playSelectSound() {

    // Sound plays only when AudioUtil reports mode 2; any other mode returns silently.
    int mode = AudioUtil.getAudioType(getContext());
    if (mode != 2) {
      return;
    }
    try {
      // The player is released and replaced by a fresh one on each play.
      mediaPlayer.release();

      mediaPlayer = MediaPlayer.create(context, R.raw.kf_click);
      mediaPlayer.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Stores the index without notifying, so the caller must refresh the row for convert to act on
   * it.
   */
  public void setSelectedPosition(int pos) {
    selectedPosition = pos;
  }

  @Override
  protected void convert(@NotNull BaseViewHolder helper, RecommendListBean item) {

    helper.itemView.setAccessibilityDelegate(new ScriptReportDelegate());
    RoundedImageView riv = helper.getView(R.id.iv_head_msg);
    AvatarLoader.loadAvatar(riv, item.gettHandImg());
    helper.setText(R.id.tv_title_msg, DeviceInfo.toDisplayName(item.gettNickName()));
    helper.setGone(R.id.tv_online, item.getOnlineStatus() == 0);
    helper.setText(R.id.tv_age_msg, "" + item.gettAge());
    ImageView callIv = helper.getView(R.id.iv_chum_recommend);

    LinearLayout linearLayout = helper.getView(R.id.cl_background);

    ImageView akIvManger = helper.getView(R.id.iv_ak_manger_icon);

    // Sex 1 always uses one call icon, and sex 0 picks between two greeting icons by whether
    // accostStatus is 1. Other values leave the images as they were.
    if (UserManager.get().getSex() == 1) {

      linearLayout.setBackgroundResource(R.drawable.ic_chum_queue_female_bg);
      akIvManger.setImageResource(R.drawable.ic_chum_queue_female_icon);
      callIv.setImageResource(R.drawable.ic_audio_icon_male);
    } else if (UserManager.get().getSex() == 0) {

      linearLayout.setBackgroundResource(R.drawable.ic_chum_queue_man_bg);
      akIvManger.setImageResource(R.drawable.ic_chum_queue_man_icon);
      if (item.getAccostStatus() == 1) {
        callIv.setImageResource(R.drawable.ic_msg_chum_common_give);
      } else {
        callIv.setImageResource(R.drawable.ic_msg_chum_common_give_unselected);
      }
    }

    LottieAnimationView iconCall = helper.getView(R.id.lottie_anim_view);
    if (selectedPosition > -1) {
      // Compared with the layout position: the matching row shows and plays the animation, and
      // every other row hides and cancels it.
      if (selectedPosition == helper.getLayoutPosition()) {
        playSelectSound();
        iconCall.setVisibility(View.VISIBLE);
        iconCall.playAnimation();
        iconCall.addAnimatorUpdateListener(animator -> resetSelectionOnEnd(animator));
      } else {
        iconCall.setVisibility(View.GONE);
        iconCall.cancelAnimation();
      }
    } else {
      iconCall.setVisibility(View.GONE);
      iconCall.cancelAnimation();
    }
  }
}
