/*
 * Extends the standard video player with a layout for playback without visible controls, keeping
 * the start button hidden once preparing, buffering or playing begins. The cover thumbnail stays
 * visible until a frame is drawn. setViewShowState refuses any request to hide it, and only the
 * surface callbacks hide it directly. On the surface update that hides the cover, a snapshot of
 * the thumbnail is blurred and set as the background of bg_layout, with a color fallback when no
 * snapshot is taken. Double-tap pause is disabled.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velrilix.xunban.R;
import com.velrilix.xunban.utils.ImageUtils2;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class EmptyControlVideo extends StandardGSYVideoPlayer {

    /**
     * Background container found in init; it receives the blurred cover or the fallback color.
     */
    RelativeLayout bgLayout;
    //keep the original start button
    protected boolean keepStartButton;

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public int getLayoutId() {
        return R.layout.video_layout_empty_control;
    }


    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }


    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Carries mShowFullAnimation over when the library clones the player into another
        // instance; both casts require that both players are this class.
        EmptyControlVideo mtfv = (EmptyControlVideo) from;
        EmptyControlVideo dmtfv = (EmptyControlVideo) to;
        dmtfv.mShowFullAnimation = mtfv.mShowFullAnimation;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        ImageView back = findViewById(R.id.back);
        bgLayout = findViewById(R.id.bg_layout);
        // Shows the cover at init when the state is -1, normal or error, so a thumbnail is visible
        // before playback starts.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void touchDoubleUp(MotionEvent e) {
        //不需要双击暂停
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        // Clears the flag so the next buffering or playing state hides the start button again.
        keepStartButton = false;
    }

    /**
     * 加载状态
     */
    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        // Runs after the superclass, so this hide overrides whatever visibility the superclass
        // just set, unless keepStartButton is true.
        if (!keepStartButton) {
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    /**
     * 准备播放
     */
    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        setViewShowState(mStartButton, INVISIBLE);
    }

    /**
     * 正常进度
     */
    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (!keepStartButton) {
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Every hide request for the cover container is dropped here, including those from the
        // superclass's own state changes. Only onSurfaceAvailable and onSurfaceUpdated hide it,
        // through setVisibility.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    // 渲染层不是TextureView时，隐藏封面
    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With a non-texture render type the cover is hidden as soon as the surface exists; with
        // TEXTURE it waits for onSurfaceUpdated.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    // 画面更新时隐藏封面
    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            // Hiding makes the visibility check fail on later updates, so the blur runs once for
            // each time the cover has been shown.
            mThumbImageViewLayout.setVisibility(INVISIBLE);
            // 生成背景图
            mThumbImageView.post(() -> applyBlurredBackground());
        }
    }

    /**
     * 生成背景图
     */
    private void applyBlurredBackground() {
        // Runs from a post on mThumbImageView, after the current message; a null capture falls
        // back to the color resource.
        Bitmap bitmap = ImageUtils2.captureView(mThumbImageView);
        if (bitmap != null) {
            //模糊处理为背景
            bitmap = ImageUtils2.blurBitmap(getContext(), bitmap, 25f);
            bgLayout.setBackground(new BitmapDrawable(bitmap));
        } else {
            bgLayout.setBackgroundResource(R.color.icon_video_bg);
        }
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        // Hides the start button whether or not keepStartButton is set.
        setViewShowState(mStartButton, INVISIBLE);
    }

    public RelativeLayout getBgView() {
        return bgLayout;
    }

    /**
     * Exposes the library's render container to callers outside the player.
     */
    public ViewGroup getTextureViewContainer() {
        return mTextureViewContainer;
    }
}
