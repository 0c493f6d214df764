/*
 * Turns touch events on a view into a drag-down-to-dismiss gesture or a tap. onTouch records the
 * down point. On moves past a vertical threshold it translates and shrinks the view and reports
 * progress through SwipeCallback. On release it calls close when the view was dragged far enough,
 * otherwise restores the view and calls reset, and a short, unmoved touch fires the ClickListener.
 * The moved and dragging flags carry state across events and are cleared on up or cancel.
 */
package com.velrilix.xunban.utils.transition;

import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;

public class SwipeDismissHelper {
    public interface ClickListener{
        void onClick();
    }
    public interface SwipeCallback{
        void onDrag(int maxDistance, float moveX, float moveY);
        void reset();
        void close();
        void start();
    }
    /**
     * leftEdge and rightEdge are the view's left and right at touch down; edgeStep is a tenth of
     * the screen width and sets how fast the view shrinks.
     */
    private int leftEdge,rightEdge,edgeStep;
    private View touchedView;
    private float deltaY,deltaX;
    private float downX, downY, lastY;
    private boolean moved,dragging;
    private long downTime;
    /**
     * One third of the screen height; drag progress is capped at it, and close needs a third of
     * it.
     */
    private int dismissDistance;
    private ClickListener clickListener;
    private SwipeCallback callback;

    public SwipeDismissHelper(SwipeCallback callback) {
        this.callback = callback;
        edgeStep =ScreenUtils.getScreenWidth()/10;
        dismissDistance =ScreenUtils.getScreenHeight()/3;
    }

    public boolean onTouch(View view, MotionEvent event) {
        touchedView = view;
        if(view==null) return false;
        // 25dp serves as both the vertical distance that starts a drag and the movement tolerance
        // for a tap.
        int minSwipeDistance=SizeUtils.dp2px(25);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                deltaX = deltaY = 0;
                downX = event.getRawX();
                downY = event.getRawY();
                lastY = event.getRawY();
                leftEdge = touchedView.getLeft();
                rightEdge = touchedView.getRight();
                downTime = System.currentTimeMillis();
                // Claims the gesture at once so the parent cannot intercept it before a drag is
                // decided.
                touchedView.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                deltaY = event.getRawY() - downY;
                // Upward movement is clamped to zero, so only downward drags move the view.
                if (deltaY<0) deltaY=0;
                deltaX = event.getRawX() - downX;
                lastY = event.getRawY();
                // A drag starts when vertical travel exceeds 25dp while horizontal travel stays
                // under 25dp; once dragging is set, every later move is handled here whatever its
                // direction.
                if ((Math.abs(deltaY) > minSwipeDistance&&Math.abs(deltaX)<SizeUtils.dp2px(25)) || dragging) {
                    //禁止父容器拦截本view 的事件
                    touchedView.getParent().requestDisallowInterceptTouchEvent(true);
                    dragging = true;
                    if (!moved) callback.start();
                    moved = true;
                    if (-deltaY<0) {
                        // Width shrinks by 2*edgeStep*(deltaY/dismissDistance). With a screen of
                        // 1080x1920 and a view spanning 0..1080, edgeStep is 108 and
                        // dismissDistance is 640, so deltaY 320 gives 54 and 1026 and a scale of
                        // 972/1080 = 0.9.
                        int newTop = (int) (leftEdge + edgeStep * (deltaY / dismissDistance));
                        int newBottom = (int) (rightEdge - edgeStep * (deltaY / dismissDistance));
                        touchedView.setTranslationX(deltaX);
                        touchedView.setTranslationY(deltaY);
                        float scale=0;
                        if(rightEdge!=leftEdge)
                            scale=(float) (Double.valueOf((newBottom - newTop)) / Double.valueOf((rightEdge - leftEdge)));
                        touchedView.setScaleX(scale);
                        touchedView.setScaleY(scale);
                        float appearance=deltaY<0?0:deltaY;
                        appearance = appearance > dismissDistance ? dismissDistance : appearance;
                        // The reported progress is deltaY capped at dismissDistance, so it always
                        // lies in 0..dismissDistance.
                        callback.onDrag(dismissDistance,deltaX,(int)appearance);
                    }
                    return true;
                }else if(Math.abs(deltaX)>SizeUtils.dp2px(25)){
                    touchedView.getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                long endTime = System.currentTimeMillis();
                long timeDuration = endTime - downTime;
                float deltaYBack = event.getRawY() - downY, deltaXBack = event.getRawX() - downX;
                // Uses deltaY from the last move. The threshold is a ninth of the screen height,
                // about 213 px on a 1920 px screen.
                if (deltaY >= dismissDistance / 3F && moved) {
                    callback.close();
                } else if (moved) {
                    touchedView.setTranslationX(0);
                    touchedView.setTranslationY(0);
                    touchedView.setScaleX(1.0f);
                    touchedView.setScaleY(1.0f);
                    callback.reset();
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        && timeDuration < 400
                        && Math.abs(deltaYBack) < minSwipeDistance
                        && Math.abs(deltaXBack) < minSwipeDistance) {
                    if (clickListener != null) {
                        clickListener.onClick();
                    }
                }
                // Releases the parent and clears the flags so the next gesture starts fresh.
                touchedView.getParent().requestDisallowInterceptTouchEvent(false);
                dragging = false;
                moved = false;
                return false;
        }
        return true;
    }
}
