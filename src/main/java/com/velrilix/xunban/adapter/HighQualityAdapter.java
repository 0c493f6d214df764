/*
 * Binds one user card per UserInfoBean. A card shows the avatar, a hello button image chosen by
 * contact type, a name decoded from Base64 when possible, a joined vocation/age/height line, a
 * monologue, a VIP color and badge, and views that depend on online state. setHighlightPosition
 * marks one row. When that row is bound it plays a click sound (for one audio type only) and a
 * Lottie animation, and the animation's last frame clears the highlight so later binds no longer
 * replay it. setList also clears the highlight, since stored positions refer to the old list.
 */
package com.velrilix.xunban.adapter;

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
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.home.UserInfoBean;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.ScriptReportDelegate;
import com.tencent.qcloud.tim.uikit.component.video.util.AudioUtil;

import java.util.Collection;

/**
 * 优质用户
 */
public class HighQualityAdapter extends BaseQuickAdapter<UserInfoBean,BaseViewHolder> {


    /**
     * Created in the constructor and replaced on every playSound; create may return null, which
     * the constructor checks.
     */
    private MediaPlayer player;

    /**
     * -1 means no highlighted row; any other value is compared with holder.getLayoutPosition().
     */
    private int highlightPosition = -1;
    private Context context;

    public HighQualityAdapter(Context context,int layoutResId){
        super(layoutResId);
        this.context = context;
        player = MediaPlayer.create(context, R.raw.jz_click);
        if (player != null) {
            player.setVolume(0.5f, 0.5f);
            player.setLooping(false);
        }
        // Registers the hello button so its clicks go to the child click listener of
        // BaseQuickAdapter.
        addChildClickViewIds(R.id.iv_sayHello);
    }

    /**
     * Runs on every animation update, and only the final frame, with a fraction of exactly 1,
     * resets the highlight. It does not rebind, so the view is hidden on the row's next bind.
     */
    private void onAnimationFinished(ValueAnimator animation) {
        // 获取动画进度，如果为 1 表示动画执行完毕
        float fraction = animation.getAnimatedFraction();
        if (fraction == 1) {
        // 动画执行完毕，取消高亮显示
        highlightPosition = -1;
        }
    }


    /**
     * Only stores the position; convert plays the highlight only after the caller makes the
     * adapter rebind that row.
     */
    public void setHighlightPosition(int position) {
        this.highlightPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserInfoBean item) {
        holder.itemView.setAccessibilityDelegate(new ScriptReportDelegate());
        AvatarLoader.loadAvatar(holder.getView(R.id.iv_user_avatar),item.getHandImg());
        ImageView iv_sayHello = holder.getView(R.id.iv_sayHello);
        // Every contact type other than 1 gets the first image.
        if(item.getContactType()!= 1){
            iv_sayHello.setImageResource(R.drawable.xzf_mxyt4_nan);
        }else{
            iv_sayHello.setImageResource(R.drawable.xzf_mxyt4_nv);
        }
        if(StringUtils.isEmpty(item.getNickName())){
            holder.setText(R.id.tv_user_name,"聊友："+item.getId());
        }else{
            // A nickname is shown raw when its Base64 decode gives an empty result; otherwise the
            // decoded text is trimmed and shown.
            if(StringUtils.isEmpty(DeviceInfo.decodeBase64(item.getNickName()))){
                holder.setText(R.id.tv_user_name,item.getNickName());
            }else {
                holder.setText(R.id.tv_user_name,DeviceInfo.decodeBase64(item.getNickName()).trim());
            }
        }

        //1-开通
        if(item.getIsVip() == 1){
            holder.setTextColor(R.id.tv_user_name, Color.parseColor("#E02020"));
        }else{
            holder.setTextColor(R.id.tv_user_name, Color.parseColor("#333333"));
        }

        // Parts are joined with " | " and skipped when null or not positive: vocation "Teacher",
        // age 25 and height 0 give "Teacher | 25岁", while a null vocation, age 0 and height 170
        // give "170cm".
        String info = "";
        if(item.getVocation()!=null)
            info = "" + item.getVocation();
        if(item.getAge()>0){
            if(StringUtils.isEmpty(info)){
                info = item.getAge()+"岁";
            }else{
                info = info+" | "+item.getAge()+"岁";
            }
        }
        if(item.getHeight()>0){
            if(StringUtils.isEmpty(info)){
                info = item.getHeight()+"cm";
            }else{
                info = info+" | "+item.getHeight()+"cm";
            }
        }

        // Both views are hidden when isOnline is 0 and shown for any other value.
        holder.setGone(2131363617, item.getIsOnline()==0);
        holder.setGone(2131362557, item.getIsOnline()==0);

        holder.setText(R.id.tv_user_age,info);
        if(!StringUtils.isEmpty(item.getMonolog())){
            holder.setText(R.id.tv_user_lable, DeviceInfo.decodeBase64(item.getMonolog()));
        }else{
            holder.setText(R.id.tv_user_lable,"暂无内心独白");
        }

        // The VIP badge layout is shown only when isVip is 1.
        if(item.getIsVip()==1){
            holder.setGone(R.id.layout_month_head_item,false);
        }else
            holder.setGone(R.id.layout_month_head_item,true);

        LottieAnimationView animationView = holder.getView(R.id.lottie_animation_view);
        // 判断是否需要高亮显示
        if (highlightPosition > -1) {
            if (highlightPosition == holder.getLayoutPosition()) {
                playSound();
                animationView.setVisibility(View.VISIBLE);
                // 启动动画
                animationView.playAnimation();
                // The listener clears the highlight at the last frame, so a later rebind of this
                // row takes the hiding branch.
                animationView.addAnimatorUpdateListener(animation -> {
                    // 动画执行完毕，取消高亮显示
                    onAnimationFinished(animation);
                });
            }else{
                // Other rows hide and cancel the animation, so a recycled holder stops playing
                // another row's highlight.
                animationView.setVisibility(View.GONE);
                animationView.cancelAnimation();
            }
        }else {
            animationView.setVisibility(View.GONE);
            animationView.cancelAnimation();
        }

    }


    /**
     * Releases the previous player and creates a new one on every call, so each highlight plays
     * the clip from its start. Exceptions from create or start are caught and printed, so a sound
     * failure does not stop the bind.
     */
    private void playSound() {
        // 仅在音频输出类型为 2 时播放提示音
        int audioType = AudioUtil.getAudioType(getContext());
        if (audioType != 2) {
            return;
        }
        try {
            if (player != null) {
                player.release();
            }
            player = MediaPlayer.create(context, R.raw.jz_click);
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setList(@Nullable Collection<? extends UserInfoBean> list) {
        // Old positions would point at unrelated users in the new list, so the highlight is
        // dropped before the data is replaced.
        highlightPosition = -1;
        super.setList(list);
    }
}
