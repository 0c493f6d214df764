/*
 * Helpers that animate chat views: a horizontal translation animator, a scale bounce, two fade-ins
 * and a fade-out that hides. showWithBounce chains them, fading a view in over 500 ms and, 100 ms
 * after the fade ends, playing the bounce with the caller's listener. The fade helpers use the
 * view-animation resources fade_in and fade_out, while translation and bounce use property
 * animators.
 */
package com.velrilix.xunban.chat.message;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.velrilix.xunban.R;

public class ViewAnimations {
    /**
     * 创建平移动画
     *
     * @param view          平移的view
     * @param start         开始位置
     * @param end           结束位置
     * @param duration      时长
     * @param interpolator  插值器
     */
    public static ObjectAnimator createTranslationAnimator(View view, float start, float end, int duration, TimeInterpolator interpolator) {
        // Returns the animator unstarted, so the caller must start it; it moves translationX, the
        // offset from the laid-out position.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, "translationX", start, end);
        translationAnimator.setInterpolator(interpolator);
        translationAnimator.setDuration(duration);
        return translationAnimator;
    }
    /**
     * 缩放回弹动画
     */
    public static void playScaleBounce(View view, Animator.AnimatorListener listener) {
        // Each axis scales 1.0 to 1.8 and back to 1.0; played together in one set they share the
        // 1000 ms duration.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX",1.0f, 1.8f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY",1.0f, 1.8f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new ElasticInterpolator(0.6f));
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
        animatorSet.addListener(listener);
    }

    /**
     * 显示view，入场动画结束后再播放缩放回弹动画
     */
    public static  void showWithBounce(View view, Animator.AnimatorListener listener) {
        // A view that is already visible is not animated again, so repeated calls do not restart
        // the fade.
        if (view == null || view.getContext() == null || view.getVisibility() == View.VISIBLE)
            return;  // do nothing
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in);
        animation.setDuration(500);
        view.setAnimation(animation);
        // The fade is attached before the view is made visible so it plays when the view is next
        // drawn.
        view.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The 100 ms pause separates the fade from the bounce; the caller's listener goes
                // to the bounce, so it hears the end of the whole sequence.
                view.postDelayed(() -> {
                    playScaleBounce(view, listener);
                },100);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public static  void fadeIn(View view) {
        if (view == null || view.getContext() == null || view.getVisibility() == View.VISIBLE)
            return;  // do nothing
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in);
        // A shorter 300 ms fade with no follow-up, so the empty listener changes nothing.
        animation.setDuration(300);
        view.setAnimation(animation);
        view.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public static void setVisibilityAnimated(View view, int visibility) {
        // Only hiding is animated: a VISIBLE request is ignored, so showing needs fadeIn or
        // showWithBounce, and a view already in the target state is left as is.
        if (view == null || view.getContext() == null || visibility == View.VISIBLE)
            return;  // do nothing
        if (view.getVisibility() == visibility) {
            return;
        } else {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out);
            animation.setDuration(300);
            view.setAnimation(animation);
            // Visibility changes at once; the fade-out set just before plays as the view leaves.
            view.setVisibility(visibility);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }
}
