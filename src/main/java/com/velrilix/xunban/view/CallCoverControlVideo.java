/*
 * GSY video player with a video manager of its own per instance, looked up through
 * VideoManagerUtil by a key built from mPlayPosition and mPlayTag, so several such players can run
 * at once. Manager lookup, back-from-fullscreen, release and muting all use that same key, so
 * position and tag must be set before playback. It uses its own controller layout and small and
 * full ids, mutes on prepare, and turns off seek, volume, brightness gestures and double tap.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.velrilix.xunban.R;
import com.velrilix.xunban.utils.VideoManagerUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class CallCoverControlVideo extends  StandardGSYVideoPlayer {


    public CallCoverControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallCoverControlVideo(Context context) {
        super(context);
    }

    public CallCoverControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    protected boolean backFromFull(Context context) {
        // Back-from-fullscreen is handled by VideoManagerUtil for this player's key, not by the
        // global manager.
        return VideoManagerUtil.handleBackFromFull(context, getKey());
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // The manager is given the application context on every lookup before it is returned.
        VideoManagerUtil.getVideoManager(getKey()).initContext(getContext().getApplicationContext());
        return VideoManagerUtil.getVideoManager(getKey());
    }

    public String getKey() {
        // Missing position or tag is only logged; a key is still built.
        if (mPlayPosition == -22) {
            Debuger.printfError(getClass().getSimpleName() + " used getKey() ******* PlayPosition never set. ********");
        }
        if (TextUtils.isEmpty(mPlayTag)) {
            Debuger.printfError(getClass().getSimpleName() + " used getKey() ******* PlayTag never set. ********");
        }

        // E.g. position 3 and tag "call" give "MultiSampleVideo3call"; players that never set
        // these end up sharing one key and one manager.
        return "MultiSampleVideo" + mPlayPosition + mPlayTag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_cover_call_video_controller;
    }

    @Override
    protected int getSmallId() {
        return R.id.small_id;
    }

    @Override
    protected int getFullId() {
        return R.id.full_id;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Mutes only this key's manager, not the global GSYVideoManager.
        VideoManagerUtil.getVideoManager(getKey()).setNeedMute(true);
    }

    @Override
    protected void releaseVideos() {
        // Releases only this key's manager instead of the default global release.
        VideoManagerUtil.releaseVideo(getKey());
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // super sets the gesture flags first, and clearing them afterwards keeps the rest of the
        // move handling.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;
        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;
        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }

    @Override
    protected void touchDoubleUp(MotionEvent e) {
        //不需要双击暂停
    }
}
