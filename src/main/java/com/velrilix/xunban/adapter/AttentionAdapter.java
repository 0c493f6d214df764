/*
 * Binds the attention list. Each row shows an avatar, a display name, an online dot, a declaration
 * with fallback text, age and height, and a say-hi icon. One row at a time can be marked selected.
 * When bound, that row plays a greeting sound in normal ringer mode and a Lottie animation. The
 * selection is cleared when the animation reaches its end or the whole list is replaced. The
 * greeting player is created in the constructor and recreated on every play.
 */
package com.velrilix.xunban.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.bean.msg.ChumResult;
import com.velrilix.xunban.utils.ScriptReportDelegate;
import com.velrilix.xunban.utils.DeviceInfo;
import com.tencent.qcloud.tim.uikit.component.video.util.AudioUtil;

import java.util.Collection;
import java.util.List;

public class AttentionAdapter extends BaseQuickAdapter<ChumResult.CommonUser, BaseViewHolder> {

    /**
     * Holds the greeting sound. create may return null, which is why setup in the constructor is
     * guarded.
     */
    private MediaPlayer mediaPlayer;
    private Context context;
    public AttentionAdapter(Context context) {
        super(R.layout.item_attention);
        this.context = context;
        mediaPlayer = MediaPlayer.create(context,R.raw.sayhello);
        if(mediaPlayer != null){
            mediaPlayer.setVolume(0.5f,0.5f);
            mediaPlayer.setLooping(false);
        }

        addChildClickViewIds(R.id.item_img_icon_call);
    }

    /**
     * The adapter position of the row that should animate, or -1 when no row should.
     */
    private int selectedPosition = -1;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChumResult.CommonUser item) {
        //无障碍化
        ScriptReportDelegate userProtocolDelegate = new ScriptReportDelegate();
        // A new accessibility delegate is attached on every bind.
        helper.itemView.setAccessibilityDelegate(userProtocolDelegate);
        AvatarLoader.loadAvatar((RoundedImageView) helper.getView(R.id.item_img_photo),item.getHandImg() );
        // The remark name is shown when it is non-empty, otherwise the nickname. Both go through
        // DeviceInfo.toDisplayName.
        helper.setText(R.id.item_tv_nickName, StringUtils.isEmpty(item.gettRemarkName()) ? DeviceInfo.toDisplayName(item.getNickName()):DeviceInfo.toDisplayName(item.gettRemarkName()));
        helper.setVisible(R.id.item_conversation_userStatus,item.getIsOnline() == 1);
        if(TextUtils.isEmpty(item.getMonolog())){
            helper.setText(R.id.item_tv_monolog, "这个人很懒，还没有交友宣言～");
        }else {
            helper.setText(R.id.item_tv_monolog, DeviceInfo.decodeBase64(item.getMonolog()));
        }


        // Joins age and height with fixed units. For example, age 25 and height 170 give
        // "25岁｜170cm".
        helper.setText(R.id.item_familiar, item.getAge() + "岁｜" + item.getHeight() + "cm");

        ImageView collectImageView = helper.getView(R.id.item_img_icon_call);
        // Contact type 1 shows the say-hi "on" icon, and every other value shows the "off" icon.
        if (item.getContactType() != 1) {
            collectImageView.setImageResource(R.drawable.sayhi_off);
        } else {
            collectImageView.setImageResource(R.drawable.sayhi_on);
        }

        LottieAnimationView lottieAnimationView = helper.getView(R.id.item_by_say);

        // Only the row whose layout position equals the selection plays sound and animation. Every
        // other row, and every row when nothing is selected, hides and cancels its animation so a
        // recycled view does not keep playing.
        if (selectedPosition > -1){
            if (selectedPosition == helper.getLayoutPosition()){
                playSound();
                lottieAnimationView.setVisibility(View.VISIBLE);
                lottieAnimationView.playAnimation();
                lottieAnimationView.addAnimatorUpdateListener(animator -> resetOnAnimationEnd(animator));
            }else {
                lottieAnimationView.setVisibility(View.GONE);
                lottieAnimationView.cancelAnimation();
            }
        }else {
            lottieAnimationView.setVisibility(View.GONE);
            lottieAnimationView.cancelAnimation();
        }

    }

    /**
     * Clears the selection when the animated fraction reaches exactly 1.0, which happens on the
     * final frame. It does not notify the adapter, so rows already bound are not redrawn by this.
     */
    private void resetOnAnimationEnd(ValueAnimator animator) {
        //动画播放完毕时清除选中位置
        if (animator.getAnimatedFraction() == 1.0f){
            selectedPosition = -1;
        }
    }

    /**
     * 普通模式下播放提示音
     */
    private void playSound() {
        // Uses the ringer mode to decide. Silent and vibrate modes stay quiet, and only normal
        // mode plays the greeting.
        int audioType = AudioUtil.getAudioType(getContext());
        switch (audioType) {
            case AudioManager.RINGER_MODE_SILENT://静音模式
                break;
            case AudioManager.RINGER_MODE_VIBRATE://振动模式
                break;
            case AudioManager.RINGER_MODE_NORMAL://普通模式
                try {
                    // The old player is released before a new one is created each time. A null
                    // from create throws inside the try and is only logged.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = MediaPlayer.create(context, R.raw.sayhello);
                    mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replacing the list resets the selection, so an old index does not animate a different user
     * in the new data.
     */
    @Override
    public void setList(@Nullable Collection<? extends ChumResult.CommonUser> people) {
        selectedPosition = -1;
        super.setList(people);
    }

    @Override
    public void setNewInstance(@Nullable List<ChumResult.CommonUser> list) {
        selectedPosition = -1;
        super.setNewInstance(list);
    }

    /**
     * Only stores the position. The caller must refresh that row so convert runs and plays the
     * sound and animation.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
