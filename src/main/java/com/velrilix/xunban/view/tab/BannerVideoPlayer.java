/*
 * Banner video player built on StandardGSYVideoPlayer, with its own layout, a cover image and
 * reduced touch handling. Each constructor calls initViews after super, because the parent
 * inflates the layout named by getLayoutId and the cover view exists only then. Double taps do
 * nothing, and surface drags never change position, volume or brightness.
 */
package com.velrilix.xunban.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velrilix.xunban.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * banner视频播放器
 */

public class BannerVideoPlayer extends StandardGSYVideoPlayer {
    private ImageView coverImage;

    public BannerVideoPlayer(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        coverImage = (ImageView) findViewById(R.id.banner_video_play_cover);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_banner_video_layout;
    }

    public BannerVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public BannerVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        initViews();
    }

    @Override
    protected void touchDoubleUp(MotionEvent e) {
        // 双击不做处理
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
    }

    /**
     * Loads the given image source into the cover view with Glide, tied to this view. initViews
     * must already have run so that coverImage is set.
     */
    public void setConverImg(String img) {
        Glide.with(this)
                .load(img)
                .into(coverImage);
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // Super runs first, so the three gesture flags it sets are cleared afterwards.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;

        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;

        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;

    }
}
