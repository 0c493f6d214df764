/*
 * Wraps the standard video player for a full-screen banner: a cover image loaded from a URL, no
 * double-tap pause, and no swipe gestures for seeking, volume or brightness.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velrilix.xunban.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class FullScreenBannerVideoPlayer extends StandardGSYVideoPlayer {

    // 封面控件
    private ImageView bannerImage;

    public FullScreenBannerVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each constructor binds the cover view after super has built the layout, so bannerImage
        // is found in the inflated layout.
        bindBannerImage();
    }


    @Override
    public int getLayoutId() {
        return R.layout.video_layout_full_banner_player;
    }


    public FullScreenBannerVideoPlayer(Context context) {
        super(context);
        bindBannerImage();
    }

    public FullScreenBannerVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        bindBannerImage();
    }

    private void bindBannerImage() {
        bannerImage = findViewById(R.id.iv_banner);
    }

    @Override
    protected void touchDoubleUp(MotionEvent e) {
        //不需要双击暂停
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        // 禁用滑动调节进度、音量和亮度
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    /**
     * 准备播放
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
    }

    public void setConverImg(String url){
        // Glide ties the load to this view and places the image from the URL into the cover view.
        Glide.with(this).load(url).into(bannerImage);
    }
}
