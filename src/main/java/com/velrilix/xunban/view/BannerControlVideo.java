/*
 * GSY video player for a banner. It uses its own controller layout and shows a cover image loaded
 * with Glide. Playback is muted on prepare through the shared GSYVideoManager, and gesture
 * seeking, volume, brightness and double tap are turned off.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velrilix.xunban.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class BannerControlVideo extends  StandardGSYVideoPlayer {

    private ImageView coverImage;

    public BannerControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Each constructor calls this after super, so the controller layout is already inflated
        // and thumbImage can be found in it.
        coverImage = findViewById(R.id.thumbImage);
    }

    public BannerControlVideo(Context context) {
        super(context);
        initView();
    }

    public BannerControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        initView();

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_cover_video_controller;
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // super runs first and sets the gesture flags; clearing them afterwards turns off those
        // gestures while keeping the rest of the move handling.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;
        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;
        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Mutes the global GSYVideoManager instance, so any player using that shared manager is
        // muted too.
        GSYVideoManager.instance().setNeedMute(true);
    }

    /**
     * Empty override, so a double tap does nothing.
     */
    @Override
    protected void touchDoubleUp(MotionEvent e) {

    }

    public void setConverImg(String path) {
        Glide.with(getContext()).load(path).into(coverImage);
    }
}
