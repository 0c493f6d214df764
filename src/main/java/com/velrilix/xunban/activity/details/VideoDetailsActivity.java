/*
 * Shows a video full screen after a shared-view transition from the tapped view on the opening
 * screen, and plays it back in the reverse direction when the screen closes. launch records the
 * tapped view as the end view on shared transitioner 1. onCreate then builds the player from the
 * cover and video URLs in the intent, and registers the player as the start view. After a 60 ms
 * delay the transition plays, and playback starts when it ends. Any tap release on the player, or
 * a missing URL, goes through the overridden finish. That finish releases the player, runs the
 * expand animation back, and only then ends the activity and clears both views. The swipe
 * callbacks fade the root layout while dragging and fade it out fully on close.
 */
package com.velrilix.xunban.activity.details;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.camera.view.R;

import com.bumptech.glide.Glide;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.utils.transition.ColorBlend;
import com.velrilix.xunban.utils.transition.SwipeDismissHelper;
import com.velrilix.xunban.utils.transition.ViewTransitioner;
import com.velrilix.xunban.view.EmptyControlVideo;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class VideoDetailsActivity  extends Activity implements SwipeDismissHelper.SwipeCallback, View.OnTouchListener {

    private int maskColor = 0xFF000000;
    EmptyControlVideo videoPlayer;
    RelativeLayout rootLayout;
    private SwipeDismissHelper gestureHelper ;


    /**
     * The view must be set on the shared transitioner before the activity starts, because
     * setupVideo plays the transition soon after onCreate and needs both views by then. The extras
     * keys must match the ones setupVideo reads.
     */
    public static void launch(Activity activity, View view, String coverUrl,String videoUrl) {
        ViewTransitioner.getInstance(1).setEndView(view);
        Intent intent = new Intent(activity, VideoDetailsActivity.class);
        intent.putExtra("coverUrl", coverUrl);
        intent.putExtra("videoUrl", videoUrl);
        activity.startActivity(intent);
    }


    @Override
    public void start() {
        rootLayout.setAlpha(0);
    }

    @Override
    public void close() {
        AlphaAnimation animation = new AlphaAnimation(rootLayout.getAlpha(), 0);
        animation.setDuration(300);
        rootLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                rootLayout.setVisibility(View.GONE);
                VideoDetailsActivity.this.finish();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void reset() {
        rootLayout.setAlpha(1);
    }

    @Override
    public void onDrag(int viewHeight, float fraction, float alpha) {
        if(viewHeight < -alpha){
            rootLayout.setAlpha(1f);
            return;
        }

        float ratio = alpha / viewHeight;
        ColorBlend.blend(ratio, maskColor, 0);
        rootLayout.setAlpha(1f - ratio * 1);
    }

    @Override
    public void finish() {

        // The player is released before the expand animation starts, so playback stops while the
        // view animates back to the opener.
        videoPlayer.release();

        ViewTransitioner.getInstance(1).animateExpand(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Calls the superclass finish directly, because calling this class's finish again
                // would release the player and start another expand animation.
                VideoDetailsActivity.super.finish();
                // Turns off the default window exit animation, since the shared-view animation has
                // already moved the content back.
                overridePendingTransition(0,0);
                // The shared transitioner lets go of this screen's player and the opener's view.
                ViewTransitioner.getInstance(1).setStartView(null);
                ViewTransitioner.getInstance(1).setEndView(null);
            }
        });

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558528);

        initViews();
        setupVideo();
    }

    protected void setupVideo(){
        Intent intent = getIntent();
        String coverUrl = intent.getStringExtra("coverUrl");
        String videoUrl = intent.getStringExtra("videoUrl");

        // Both URLs are required. Empty extras go through the overridden finish, so the release
        // and expand path still runs.
        if(TextUtils.isEmpty(coverUrl) || TextUtils.isEmpty(videoUrl)){
            finish();
            return;
        }

        ImageView imageView = new ImageView(videoPlayer.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);

        // Cover values that start with "http" are loaded as they are. Any other value is treated
        // as a path and appended to a fixed host prefix.
        if(coverUrl.startsWith("http")){
            Glide.with(this).load(coverUrl).placeholder(2131689484).into(imageView);
        }else{
            Glide.with(this).load("http://cos.media.example" + coverUrl).placeholder(2131689484).into(imageView);
        }


        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        // The player stays invisible until the transition's start callback shows it, so it does
        // not appear at its final position before the animation moves it.
        videoPlayer.setVisibility(View.INVISIBLE);
        videoPlayer.onVideoReset();
        videoPlayer.setUp(videoUrl, true, "");
        videoPlayer.setThumbImageView(imageView);

        videoPlayer.setLooping(true);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setIsTouchWigetFull(false);

        // Each touch release on the player closes the screen. Returning false leaves the event for
        // the player's own handling.
        videoPlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    finish();
                }
                return false;
            }
        });

        // The texture container may receive touches the player does not see, so it gets the same
        // close-on-release listener when it exists.
        ViewGroup textureContainer = videoPlayer.getTextureViewContainer();
        if(textureContainer != null)
        {
            textureContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_UP){
                        finish();
                    }
                    return false;
                }
            });
        }


        // The Handler is created on the thread running onCreate. It runs the transition 60 ms
        // later, after the start view registered below is in place.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewTransitioner.getInstance(1).animateTransition(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        videoPlayer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        videoPlayer.startPlayLogic();
                    }
                });
            }
        }, 60);

        // Runs before the delayed task fires, so animateTransition has both the start and end
        // views when it runs.
        ViewTransitioner.getInstance(1).setStartView(videoPlayer);

    }

    protected void initViews(){
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);

        videoPlayer = (EmptyControlVideo)findViewById(R.id.video);
        gestureHelper = new SwipeDismissHelper(this);

    }

    @Override
    protected void onPause() {
        // Pauses and resumes the video together with the activity lifecycle.
        videoPlayer.onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        videoPlayer.onVideoResume();
        super.onResume();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = gestureHelper.onTouch(v, event);

        return result;
    }


}
