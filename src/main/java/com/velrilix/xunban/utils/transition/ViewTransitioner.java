/*
 * Animates a view between its on-screen bounds and those of a second view, running any extra
 * animators in the same AnimatorSet. Instances are cached per position, so callers set startView
 * and endView on the shared instance before calling an animate method. animateTransition moves
 * startView from endView's global rect to its own, resizing it through layout params over 350 ms.
 * animateExpandInsets moves startView into the activity's content frame and animates it from its
 * own inset rect to endView's over 200 ms. Both call endListener.onAnimationEnd(null) at once if
 * either view is missing.
 */
package com.velrilix.xunban.utils.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.RectEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

public class ViewTransitioner {
    /**
     * Holds one instance per position; it is created on the first request and returned for later
     * calls with the same position.
     */
    private static SparseArray<ViewTransitioner> instances=new SparseArray<>();
    private View startView,endView;
    public static ViewTransitioner getInstance(int position){
        ViewTransitioner o=instances.get(position);
        if(o==null){
            o=new ViewTransitioner();
            instances.put(position,o);
        }
        return o;
    }
    /**
     * Same as animateExpandInsets with all insets zero.
     */
    public void animateExpand(AnimatorListenerAdapter endListener,ValueAnimator... extraValueAnimators){
        animateExpandInsets(endListener,0,0,0,0,extraValueAnimators);
    }
    public void animateExpandInsets(final AnimatorListenerAdapter endListener, final int left, final int top, final int right, final int bottom,ValueAnimator... extraValueAnimators){
        if(getStartView()==null||getEndView()==null){
            // null is passed as the Animator, so the listener must tolerate a null argument.
            endListener.onAnimationEnd(null);
            return;
        }
        // onAnimationStart is called by hand because the set's own listener below forwards only
        // onAnimationEnd.
        endListener.onAnimationStart(null);
        final View startView=getStartView(),endView=getEndView();
        final Rect startBounds=new Rect(),endBounds=new Rect();
        // startBounds holds endView's rect, which is the target, and endBounds holds startView's
        // rect, which is the origin.
        endView.getGlobalVisibleRect(startBounds);
        startView.getGlobalVisibleRect(endBounds);
        // left and right widen the origin rect, while top and bottom each push their edge
        // downward: top=10 moves the top edge 10 px lower.
        endBounds.left -= left;
        endBounds.right += right;
        endBounds.top += top;
        endBounds.bottom += bottom;

        // With a single value, each animator starts from the view's current position when the set
        // starts and ends at endView's global left or top.
        ObjectAnimator xAnimate=ObjectAnimator.ofFloat(startView,View.X,startBounds.left);
        ObjectAnimator yAnimate=ObjectAnimator.ofFloat(startView,View.Y,startBounds.top);
        // startView's context must be an Activity; the view is then taken out of its parent and
        // added to the content FrameLayout, where it stays after the animation ends.
        final Activity activity=(Activity)startView.getContext();
        ((ViewGroup)startView.getParent()).removeView(startView);
        ((FrameLayout)activity.findViewById(android.R.id.content)).addView(startView);
        final Rect finalStartBounds = startBounds;
        final Rect finalEndBounds = endBounds;
        ValueAnimator boundsAnimation=new ValueAnimator();
        // RectEvaluator interpolates each edge, taking the size from the inset origin rect to
        // endView's rect.
        boundsAnimation.setObjectValues(finalEndBounds, finalStartBounds);
        boundsAnimation.setEvaluator(new RectEvaluator());
        boundsAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Rect rect=(Rect)animation.getAnimatedValue();
                // Resizes the view through its layout params on every frame, which triggers a
                // layout pass each time.
                ViewGroup.LayoutParams params=startView.getLayoutParams();
                params.width=rect.width();
                params.height=rect.height();
                startView.setLayoutParams(params);
            }
        });
        AnimatorSet animatorSet=new AnimatorSet();
        AnimatorSet.Builder builder=animatorSet.play(boundsAnimation).with(xAnimate).with(yAnimate);
        for(ValueAnimator extra:extraValueAnimators)
            builder.with(extra);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        // Only the end event is forwarded, because the start was already signalled above.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                endListener.onAnimationEnd(animation);
            }
        });
        animatorSet.start();
    }
    public View getEndView() {
        return endView;
    }

    public void setEndView(View end) {
        this.endView = end;
    }

    public View getStartView() {
        return startView;
    }

    public void setStartView(View start) {
        this.startView = start;
    }
    public void animateTransition(final AnimatorListenerAdapter endListener,ValueAnimator... extraValueAnimators){
        final View startView=getStartView(),endView=getEndView();
        if(getStartView()==null||getEndView()==null){
            endListener.onAnimationEnd(null);
            return;
        }
        final Rect startBounds=new Rect(),endBounds=new Rect();
        // As in animateExpandInsets, startBounds holds endView's rect and endBounds holds
        // startView's, so the view starts where endView is and returns to its own place.
        endView.getGlobalVisibleRect(startBounds);
        startView.getGlobalVisibleRect(endBounds);

        int[] parentLocation=new int[2];
        ((View)startView.getParent()).getLocationInWindow(parentLocation);
        ObjectAnimator xAnimate=ObjectAnimator.ofFloat(startView,View.X,startBounds.left-parentLocation[0],endBounds.left-parentLocation[0]);
        ObjectAnimator yAnimate=ObjectAnimator.ofFloat(startView,View.Y,startBounds.top-parentLocation[1],endBounds.top-parentLocation[1]);
        final Rect finalStartBounds = startBounds;
        final Rect finalEndBounds = endBounds;
        ValueAnimator boundsAnimation=new ValueAnimator();
        boundsAnimation.setObjectValues(finalStartBounds, finalEndBounds);
        boundsAnimation.setEvaluator(new RectEvaluator());
        boundsAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Rect rect=(Rect)animation.getAnimatedValue();
                ViewGroup.LayoutParams params=startView.getLayoutParams();
                params.width=rect.width();
                params.height=rect.height();
                startView.setLayoutParams(params);
            }
        });
        AnimatorSet animatorSet=new AnimatorSet();
        AnimatorSet.Builder builder=animatorSet.play(boundsAnimation).with(xAnimate).with(yAnimate);
        for(ValueAnimator extra:extraValueAnimators)
            builder.with(extra);
        animatorSet.setDuration(350);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        // The whole listener is attached here, so endListener gets the set's start, end, cancel
        // and repeat callbacks.
        animatorSet.addListener(endListener);
        animatorSet.start();
    }
}
