/*
 * Video player built on StandardGSYVideoPlayer for screens with several players. Each player gets
 * its own manager from VideoManagerUtil, keyed by class name, play position and play tag. Getting
 * the manager, preparing, leaving full screen and releasing all go through that key, so players do
 * not share playback state. Playback is muted once prepared, audio focus changes are ignored and
 * double-tap pause is disabled.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.utils.VideoManagerUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class MultiSampleVideo extends StandardGSYVideoPlayer {


    /**
     * Thumbnail view looked up in init; setCoverImageResource needs init to have run first.
     */
    ImageView coverImage;

    public MultiSampleVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public void setCoverImageResource(int resource) {
        coverImage.setImageResource(resource);
    }

    public MultiSampleVideo(Context context) {
        super(context);
    }

    public MultiSampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init(Context context) {
        super.init(context);
        // Must follow super.init, which inflates the layout that holds the thumbnail.
        coverImage = (ImageView) findViewById(R.id.thumbImage);

        //忽略音频焦点变化
        onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
    }


    @Override
    public void onPrepared() {
        super.onPrepared();
        // Mute is set on this player's own keyed manager, so other players keep their sound
        // setting.
        VideoManagerUtil.getManager(getKey()).setNeedMute(true);
    }


    @Override
    public int getLayoutId() {
        return R.layout.sample_video_complete;
    }

    @Override
    protected int getSmallId() {
        return R.id.start;
    }

    @Override
    protected int getFullId() {
        return R.id.fullscreen;
    }

    public String getKey() {
        // These checks only log; the key is still returned. For example, position 3 with tag
        // "list" gives "MultiSampleVideo3list".
        if (mPlayPosition == -22) {
            Debuger.printfError(this.getClass().getSimpleName() + " used getKey() ******* PlayPosition never set. ********");
        }
        if (TextUtils.isEmpty(mPlayTag)) {
            Debuger.printfError(this.getClass().getSimpleName() + " used getKey() ******* PlayTag never set. ********");
        }
        return "MultiSampleVideo" + mPlayPosition + mPlayTag;
    }

    @Override
    protected void touchDoubleUp(MotionEvent e) {
        //屏蔽双击暂停
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // Each call hands the keyed manager the application context before returning it, so the
        // manager is not given this view's context.
        VideoManagerUtil.getManager(getKey()).initContext(getContext().getApplicationContext());
        return VideoManagerUtil.getManager(getKey());
    }


    @Override
    protected boolean backFromFull(Context context) {
        return VideoManagerUtil.backFromFull(context, getKey());
    }


    @Override
    protected void releaseVideos() {
        VideoManagerUtil.releaseAllVideos(getKey());
    }

}
