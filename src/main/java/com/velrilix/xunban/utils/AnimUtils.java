/*
 * Builds property animators for views and starts them through AnimatorSet. The three factory
 * methods only configure and return an ObjectAnimator and do not start it. Callers pass the result
 * to playAnimator or playSequentially, which wrap it in a new AnimatorSet, start it at once and
 * return the set so it can be cancelled later.
 */
package com.velrilix.xunban.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;
import android.widget.TextView;

public class AnimUtils {

    /**
     * Moves the view vertically from startY to endY while fading alpha from fully opaque to
     * transparent over len milliseconds, after waiting delay milliseconds. The view is left
     * transparent when the animation ends.
     */
    public static ObjectAnimator translateFadeAnimator(View view, float startY, float endY, int len, int delay) {
        ObjectAnimator tranAnim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationY", startY, endY),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
        tranAnim.setStartDelay(delay);
        tranAnim.setDuration(len);
        return tranAnim;
    }

    public static ObjectAnimator translateXAnimator(View view, float startX, float endX, int len, TimeInterpolator interpolator) {
        ObjectAnimator tranAnim = ObjectAnimator.ofFloat(view, "translationX", startX, endX);
        tranAnim.setInterpolator(interpolator);
        tranAnim.setDuration(len);
        return tranAnim;
    }

    /**
     * Grows the text view to 1.4 times its size on both axes and back to 1 within 150 ms, so it
     * ends at its original scale.
     */
    public static ObjectAnimator scaleBounceAnimator(TextView view) {
        return ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat("scaleX", 1f, 1.4f, 1f),
                        PropertyValuesHolder.ofFloat("scaleY", 1f, 1.4f, 1f))
                .setDuration(150);
    }

    public static AnimatorSet playAnimator(ObjectAnimator animator) {
        AnimatorSet set = new AnimatorSet();
        set.play(animator);
        set.start();
        return set;
    }

    public static AnimatorSet playSequentially(ObjectAnimator action1, ObjectAnimator action2) {
        AnimatorSet set = new AnimatorSet();
        // action2 begins only when action1 has ended.
        set.play(action1).before(action2);
        set.start();
        return set;
    }
}
