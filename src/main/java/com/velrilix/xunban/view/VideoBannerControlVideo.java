/*
 * Customizes the StandardGSYVideoPlayer with its own controller layout and a cover image loaded by
 * URL, and turns off the double-tap and full-screen swipe gestures.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velrilix.xunban.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoBannerControlVideo extends StandardGSYVideoPlayer {

    private ImageView coverImage;

    public VideoBannerControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        initViews();
    }

    public VideoBannerControlVideo(Context context) {
        super(context);
        initViews();
    }

    public VideoBannerControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Every constructor calls this after super, so coverImage is set before setConverImg can
        // load into it.
        coverImage = findViewById(R.id.coverImage);
    }

    public void setConverImg(String url) {
        Glide.with(this).load(url).into(coverImage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_video_controller;
    }

    @Override
    protected void touchDoubleUp(MotionEvent e) {
        //不需要双击暂停
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The parent logic runs first and the flags are cleared afterwards, so whatever it decided
        // from the swipe is overridden.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;
        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;
        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }
}
