/*
 * Shows recorded audio greetings in a RecyclerView and plays one at a time through the shared
 * AudioPlayer instance. Playback is driven by playingPosition: a tap on a play icon changes it and
 * calls notifyDataSetChanged. The rebind of the matching row then starts its clip, while the other
 * rows stop their animation and may stop the player. A finished clip resets playingPosition to -1
 * and rebinds again. Select mode fades in a frame per row whose taps go to
 * OnAudioItemClickListener, and an empty list shows one hint row.
 */
package com.velrilix.xunban.call.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundFrameLayout;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.BaseRecyclerViewAdapter;
import com.velrilix.xunban.bean.CallAudio;
import com.velrilix.xunban.chat.message.ViewAnimations;
import com.velrilix.xunban.utils.DateFormatter;
import com.velrilix.xunban.view.AudioRecordLayout;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

public class AudioCallAdapter extends BaseRecyclerViewAdapter<CallAudio, BaseViewHolder> {

    /**
     * Called with this adapter, the tapped select frame and that row's position.
     */
    public interface OnAudioItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }

    private int layoutId;
    private boolean selectMode = false;
    // 正在播放的POS
    private int playingPosition = -1;
    private AudioRecordLayout recordLayout;

    public AudioCallAdapter(int layoutId, List<CallAudio> audios) {
        super();
        this.layoutId = layoutId;
        items.addAll(audios);
    }

    /**
     * Skips the rebind only when -1 is requested while already -1. Any other call, even one
     * repeating the current row, rebinds every row, and rebinding the playing row restarts its
     * clip.
     */
    public void setPlayingPosition(int position) {
        if (position == this.playingPosition && playingPosition == -1) {
            return;
        }
        this.playingPosition = position;
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }


    private OnAudioItemClickListener itemClickListener;

    public void setItemClickListener(OnAudioItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setRecordLayout(AudioRecordLayout recordLayout) {
        this.recordLayout = recordLayout;
    }


    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void bindItem(BaseViewHolder helper, int position, CallAudio item) {

    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the hint row can appear; otherwise one row per
        // item, leaving no positions past the data.
        if (items == null || items.size() < 1) {
            return 1;
        }else {
            return items.size();
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // 当前位置显示数据 以下位置显示提示信息
        if (position < items.size()) {
            CallAudio audio = getItem(position);
            holder.setBackgroundResource(R.id.audio_bubble, R.drawable.call_item_bg_normal);
            holder.setVisible(R.id.audio_content, true);
            holder.setVisible(R.id.call_rule, false);

            //选择框处理
            RoundFrameLayout selectFrame = holder.getView(R.id.select_frame);
            if (selectMode) {
                ViewAnimations.fadeIn(selectFrame);
            } else {
                ViewAnimations.setVisibilityAnimated(selectFrame, View.GONE);
            }
            selectFrame.setOnClickListener(v -> onChildItemClick(selectFrame, position, v));

            //处理时长显示
            TextView audioDuration = holder.getView(R.id.audio_duration);
            holder.setText(R.id.audio_duration, DateFormatter.formatDuration(audio.getDuration()));
            // Status 1 hides iv_play and shows iv_playing; any other status does the opposite.
            if (audio.getStatus() == 1) {
                //播放动画
                holder.setGone(R.id.iv_play, true);
                holder.setGone(R.id.iv_playing, false);
            } else {
                //普通状态
                holder.setGone(R.id.iv_play, false);
                holder.setGone(R.id.iv_playing, true);
            }

            //播放动画
            ImageView playIcon = holder.getView(R.id.play_icon);
            ImageView icPlaying = holder.getView(R.id.iv_playing);
            AnimationDrawable animation = (AnimationDrawable) icPlaying.getBackground();
            if (playingPosition == -2){
                playIcon.setActivated(false);
                animation.stop();
            }else if (playingPosition == position) { //匹配播放位置
                playIcon.setActivated(true);
                if (!animation.isRunning()) animation.start();
                // Each bind of this row calls playAudio, which stops any running clip first, so
                // the clip starts over whenever this row is rebound; the item path is appended to
                // a fixed file host.
                playAudio("http://files.example" + audio.getPath(), audioDuration);
            } else {
                playIcon.setActivated(false);
                animation.stop();
                //判断当前播放位置,决定是否停止播放
                if ((playingPosition > position || playingPosition == -1)
                        && AudioPlayer.getInstance().isPlaying()) {
                    AudioPlayer.getInstance().stopPlay();
                }
            }
            playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // recordLayout is read without a null check, so setRecordLayout must be called
                    // before a play icon can be tapped. Only status 0 lets playback go ahead.
                    if (recordLayout.getStatus() != 0) {
                        ToastUtil.toastShortMessage("当前处于录制状态，暂时无法播放！");
                        return;
                    }

                    if (selectMode) return;
                    // While a clip plays, tapping its own row sets -1 to stop it and tapping
                    // another row moves playback there. With nothing playing, the tapped row is
                    // chosen.
                    if (AudioPlayer.getInstance().isPlaying()) {
                        if (playingPosition == position) {
                            playingPosition = -1;
                        } else {
                            playingPosition = position;
                        }
                    } else {
                        playingPosition = position;
                    }
                    notifyDataSetChanged();
                }
            });

        }else {
            //显示占位图
            holder.setBackgroundResource(R.id.audio_bubble, R.drawable.call_item_bg_hint);
            holder.setVisible(R.id.audio_content, false);
            holder.setVisible(R.id.call_rule, true);
            // Reached only when the list is empty, and getItemCount then reports a single row, so
            // position 0 is the only hint shown.
            if (position == 0) {
                holder.setText(R.id.call_rule,"成功录制一条语音招呼，流量推荐提升30%");
            }else if (position == 1) {
                holder.setText(R.id.call_rule,"成功录制第二条语音招呼，流量推荐提升50%");
            }else if (position == 2) {
                holder.setText(R.id.call_rule,"成功录制第三条语音招呼，流量推荐提升70%");
            }
        }
    }


    /**
     * 说话内容item点击监听
     */
    private void onChildItemClick(RoundFrameLayout view, int pos, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, view, pos);
        }
    }

    //音频播放
    private void playAudio(String path, TextView durationView) {
        // Keeps a single clip playing by stopping the shared player before the new path starts.
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stopPlay();
        }
        AudioPlayer.getInstance().startPlay(path, new AudioPlayer.Callback() {
            @Override
            public void onCompletion(Boolean success) {
                // On a successful finish the rows return to idle and rebind; on failure
                // playingPosition keeps its value.
                if (success) {
                    AudioPlayer.getInstance().stopPlay();
                    playingPosition = -1;
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onUpdate(double db, long progress) {
                // durationView is the row's duration label captured at bind time; each progress
                // update rewrites it with the formatted progress.
                durationView.setText(DateFormatter.formatDuration(progress));
            }
        });
    }


}
