/*
 * Starts alpha animations that fade a view out over 350 ms or in over 300 ms with linear timing.
 * Each call builds a fresh AnimatorSet, starts it immediately and returns it so the caller can
 * attach listeners or cancel it; only alpha changes, never visibility.
 */
package com.velrilix.xunban.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class FadeUtils {

    public static AnimatorSet fadeOut(View view) {

        AnimatorSet mAnimatorSet = new AnimatorSet();
        // Starts from fully opaque whatever the view's current alpha, so a half-faded view jumps
        // to 1 first.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        mAnimatorSet.playTogether(animator);
        mAnimatorSet.setInterpolator(new LinearInterpolator());
        mAnimatorSet.setDuration(350);
        mAnimatorSet.start();
        return mAnimatorSet;
    }

    public static AnimatorSet fadeIn(View view) {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        // View透明 ->> 不透明
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        mAnimatorSet.playTogether(animator);
        mAnimatorSet.setInterpolator(new LinearInterpolator());
        mAnimatorSet.setDuration(300);
        // 开启动画
        mAnimatorSet.start();
        return mAnimatorSet;
    }
}
