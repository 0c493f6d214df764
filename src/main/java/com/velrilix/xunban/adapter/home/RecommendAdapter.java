/*
 * Binds recommended users into cards with an avatar, follow icon, name, a detail line, online,
 * verified and VIP badges, and an inner-monologue text. One row at a time can play an audio cue.
 * setPlayingPosition marks a data index, and convert for the matching item plays a sound effect
 * and a Lottie animation; the animation's last frame resets the mark to -1. setList clears the
 * mark, so a fresh list starts with no row playing.
 */
package com.velrilix.xunban.adapter.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.home.UserInfoBean;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.ScriptReportDelegate;
import com.tencent.qcloud.tim.uikit.component.video.util.AudioUtil;

import java.util.Collection;

public class RecommendAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {
    /**
     * Created once in the constructor, then released and recreated each time an effect plays.
     */
    private MediaPlayer mediaPlayer;
    /**
     * -1 means no row is playing; any other value is a data index compared against getItemPosition
     * in convert.
     */
    private int playingPosition = -1;
    private Context context;

    public RecommendAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
        mediaPlayer = MediaPlayer.create(context, R.raw.voice_effect);
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0.5f, 0.5f);
            mediaPlayer.setLooping(false);
        }
        addChildClickViewIds(R.id.iv_follow);
    }

    /**
     * Runs on every animation frame, but only the final frame (fraction 1) clears the mark, so the
     * next bind of that row hides the animation instead of replaying it.
     */
    private void onPlayEnd(ValueAnimator animation) {
        if (animation.getAnimatedFraction() == 1) {
            playingPosition = -1; // 重置播放位置
        }
    }

    private void playSoundEffect() {
        // The effect plays only when AudioUtil reports audio type 2; any other type skips it
        // without error.
        if (AudioUtil.getAudioType(getContext()) != 2) return;
        try {
            // Releasing and recreating before start makes the effect begin from the start on each
            // bind; any exception is printed and binding carries on.
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(context, R.raw.voice_effect);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the position as a data index, so the comparison with getItemPosition in convert
     * lines up whether or not a header is present.
     */
    public void setPlayingPosition(int position) {
        playingPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {
        View itemView = helper.getView(R.id.main_layout);
        itemView.setAccessibilityDelegate(new ScriptReportDelegate());
        RoundedImageView imgHead = helper.getView(2131363805);
        AvatarLoader.loadAvatar(imgHead, item.getHandImg());
        ImageView ivFollow = helper.getView(R.id.iv_follow);
        // Contact type 1 shows the followed icon; every other value shows the follow icon.
        if (item.getContactType() != 1) {
            ivFollow.setImageResource(R.drawable.icon_video_mainpage_follow);
        } else {
            ivFollow.setImageResource(R.drawable.icon_video_mainpage_followed);
        }
        String nickname;
        // An empty nickname falls back to a label plus the user id. Otherwise the Base64-decoded
        // name, trimmed, is used when decoding yields text, else the raw value is shown.
        if (StringUtils.isEmpty(item.getNickName())) {
            nickname = "聊友：" + item.getId();
            helper.setText(R.id.tv_name, nickname);
        } else {
            if (StringUtils.isEmpty(DeviceInfo.decodeBase64(item.getNickName()))) {
                helper.setText(R.id.tv_name, item.getNickName());
            } else {
                helper.setText(R.id.tv_name, DeviceInfo.decodeBase64(item.getNickName()).trim());
            }
        }
        String city = item.getCity();
        //判断性别
        String info = "";
        //城市、职业、年龄、身高
            if (UserManager.get().getSex() == 1) {
                if (item.getCity() != null) {
                    info += item.getCity();
                }
                if (item.getVocation() != null) {
                    info += item.getVocation();
                }
                if (item.getAge() > 0) {
                    if (StringUtils.isEmpty(info)) {
                        info = item.getAge() + "岁";

                    } else {
                        info += " | " + item.getAge() + "岁";
                    }
                }

                if (item.getHeight() > 0) {
                    if (StringUtils.isEmpty(info)) {
                        info = item.getHeight() + "cm";
                    } else {
                        info += " | " + item.getHeight() + "cm";
                    }

                }
            } else {
                if (item.getCity() != null) {
                    info += item.getCity();
                }
                if (item.getVocation() != null) {
                    if (StringUtils.isEmpty(info)) {
                        info = item.getVocation();
                    } else {
                        info += " | " + item.getVocation();
                    }
                }
                if (item.getAge() > 0) {
                    if (StringUtils.isEmpty(info)) {
                        info = item.getAge() + "岁";
                    } else {
                        info += " | " + item.getAge() + "岁";
                    }
                }
                if (item.getHeight() > 0) {
                    if (StringUtils.isEmpty(info)) {
                        info = item.getHeight() + "cm";
                    } else {
                        info += " | " + item.getHeight() + "cm";
                    }
                }
            }
            // An isOnline of 0 hides the online-state group and a second view referenced by raw
            // id; any other value shows both.
            helper.setGone(R.id.ll_online_state, item.getIsOnline() == 0);
            helper.setGone(2131362543, item.getIsOnline() == 0);
        // The verified and VIP badges show only when their flag is exactly 1.
        helper.setGone(R.id.iv_identification, item.getIdentification() != 1);
        helper.setGone(R.id.iv_vip,item.getIsVip() != 1);
        // The name color is set in both branches because recycled views would otherwise keep the
        // previous row's color.
        if (item.getIsVip() == 1) {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#E02020"));
        }else{
            helper.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
        }
            helper.setText(R.id.tv_desc, info);
        // A null monologue shows a placeholder text; a non-null one is Base64-decoded before
        // display.
        if (item.getMonolog() != null) {
            helper.setText(R.id.tv_con, DeviceInfo.decodeBase64(item.getMonolog()));
        } else {
            helper.setText(R.id.tv_con, "暂无内心独白");
        }
        LottieAnimationView lottie = helper.getView(R.id.lottie_audio);
        // Only the row whose data index equals the mark plays the sound and animation. Every other
        // row, and every row when the mark is -1, hides and cancels its animation, so a recycled
        // view does not carry a running one.
        if (playingPosition > -1) {
            if (playingPosition == getItemPosition(item)) {
                // 播放动画
                playSoundEffect();
                lottie.setVisibility(View.VISIBLE);
                lottie.playAnimation();
                lottie.addAnimatorUpdateListener(this::onPlayEnd);
            } else {
                // 停止动画
                lottie.setVisibility(View.GONE);
                lottie.cancelAnimation();
            }
        } else {
            // 停止动画
            lottie.setVisibility(View.GONE);
            lottie.cancelAnimation();
        }
    }

    @Override
    public void setList(@Nullable Collection<? extends UserInfoBean> list) {
        // 清除播放状态
        playingPosition = -1;
        super.setList(list);
    }
}
