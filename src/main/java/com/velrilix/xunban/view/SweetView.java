/*
 * A floating frame that shows a fixed inflated layout and can be dragged inside its parent, then
 * bounces back to the parent's right edge when released. Each gesture runs through onTouchEvent:
 * DOWN records the start point and the parent's size, MOVE shifts the view by the finger's step
 * and clamps it to the parent, and UP either snaps or treats the gesture as a tap. A drag and a
 * tap are told apart by the shared moved flag. The listener passed to setOnClickListener is fired
 * only from this touch handling.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.velrilix.xunban.R;

public class SweetView extends FrameLayout {

    private boolean autoSnap;
    private boolean draggable;
    private boolean moved = false;
    /**
     * Raw screen coordinates of the previous event; each MOVE moves the view by the difference
     * from these.
     */
    private float lastRawX, lastRawY;
    /**
     * Raw coordinates of the DOWN event, used only to decide whether the finger has moved far
     * enough to count as a drag.
     */
    private float downRawX, downRawY;
    private int parentWidth = 0;
    private int parentHeight = 0;
    private int parentTop = 0;
    private OnClickListener clickListener;

    public SweetView(Context context) {
        this(context, null);
    }

    public SweetView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SweetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With clickable set, super.onTouchEvent reports touches as consumed.
        setClickable(true);
        initAttributes(context, attrs);

        inflateView();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Index 0 of the styleable is read as autoSnap and index 1 as draggable; both default to
        // true when not set in XML.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragView);

        autoSnap = a.getBoolean(0, true);

        draggable = a.getBoolean(1, true);

        a.recycle();
    }

    private void inflateView() {

        inflate(getContext(), R.layout.layout_mine_service, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Always returns true so this view claims the whole gesture and keeps getting MOVE and UP,
        // even when no child handles the touch.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (draggable) {
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    moved = false;
                    lastRawX = rawX;
                    lastRawY = rawY;
                    downRawX = rawX;
                    downRawY = rawY;

                    // The parent's size and window top are taken afresh at each DOWN, so the
                    // clamps stay right if the parent was resized between gestures.
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        int[] location = new int[2];
                        parent.getLocationInWindow(location);
                        parentHeight = parent.getMeasuredHeight();
                        parentWidth = parent.getMeasuredWidth();
                        parentTop = location[1];
                    }
                    break;
                case MotionEvent.ACTION_MOVE:

                    // ignore touches outside the parent's area
                    if (rawX < 0 || rawX > parentWidth || rawY < parentTop || rawY > parentTop + parentHeight) {

                        break;
                    }

                    float dx = rawX - lastRawX;
                    float dy = rawY - lastRawY;
                    // Once moved turns true it stays true for the rest of the gesture. For
                    // example, a DOWN at (100,100) and a MOVE to (101,101) is about 1.41 px away
                    // and still counts as a tap, while (102,100) is exactly 2 px away and counts
                    // as a drag.
                    if (!moved) {
                        float totalX = rawX - downRawX;
                        float totalY = rawY - downRawY;
                        moved = !(Math.sqrt((totalX * totalX) + (totalY * totalY)) < 2);
                    }

                    float originalX = getX();
                    float originalY = getY();

                    float tranX = originalX + dx;
                    float tranY = originalY + dy;

                    // setX and setY are relative to the parent, so with a parent 1080 wide and a
                    // view 200 wide, x is held in 0..880 and a step to 900 lands at 880.
                    float maxTranX = parentWidth - getWidth();
                    float maxTranY = parentHeight - getHeight();

                    if (tranX < 0) {
                        tranX = 0;
                    } else if (tranX > maxTranX) {
                        tranX = maxTranX;
                    }

                    if (tranY < 0) {
                        tranY = 0;
                    } else if (tranY > maxTranY) {
                        tranY = maxTranY;
                    }


                    setX(tranX);
                    setY(tranY);

                    lastRawX = rawX;
                    lastRawY = rawY;

                    break;
                case MotionEvent.ACTION_UP:

                    // With autoSnap off, an UP after a drag skips the snap; a tap still reaches
                    // the click branch.
                    if (!autoSnap && moved) {
                        break;
                    }


                    if (moved) {

                        // Only x is animated, so the view keeps the height it was dragged to.
                        int middle = parentWidth / 2;
                        // snap back to the right edge
                        animate().setInterpolator(new BounceInterpolator())
                                .setDuration(400)
                                .x(parentWidth - getWidth())
                                .start();
                    } else {
                        if (clickListener != null) {
                            clickListener.onClick(this);
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
            clickListener.onClick(this);
        }
        // Returning moved makes a dragged gesture count as handled whatever super returns.
        return moved || super.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // The listener is kept here instead of being passed to super, so clicks are raised by
        // onTouchEvent's own tap detection rather than the framework's.
        this.clickListener = l;
    }

}
