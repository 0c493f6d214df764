/*
 * A floating frame that inflates a small chat view, which the user can drag around inside its
 * parent. After a drag it animates to the parent's right edge; a tap without a drag goes to a
 * stored click listener. dispatchTouchEvent is the whole state machine. ACTION_DOWN records the
 * press point and the parent's bounds, ACTION_MOVE shifts the view by the finger delta clamped
 * into the parent, and ACTION_UP either snaps or clicks. Two DragView attributes control this:
 * touchEnabled turns the gesture handling off, and dragEnabled decides whether a drag snaps.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.velrilix.xunban.R;

public class SmallChatView extends FrameLayout {

    /**
     * Decides on ACTION_UP whether to snap or click, and makes dispatchTouchEvent consume events
     * while true.
     */
    private boolean isDragging = false;
    /**
     * Raw screen coordinates of the last accepted event, used for per-move deltas.
     */
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Raw coordinates of the press, used to measure total travel for the drag threshold.
     */
    private float downTouchX;
    private float downTouchY;
    /**
     * Parent bounds, refreshed on every ACTION_DOWN so a resized parent is picked up at the next
     * press; all three stay 0 until the first press.
     */
    private int parentWidth = 0;
    private int parentHeight = 0;
    private int parentTopY = 0;
    private boolean dragEnabled;
    private boolean touchEnabled;
    private OnClickListener clickListener;


    public SmallChatView(Context context) {
        this(context, null);
    }

    public SmallChatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallChatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clickable so the view keeps receiving the move and up events after a down.
        setClickable(true);
        readAttributes(context, attrs);
        initView();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Indexes 0 and 1 of the DragView styleable are read as the drag and touch flags; each
        // defaults to true when its attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DragView);
        dragEnabled = ta.getBoolean(0, true);
        touchEnabled = ta.getBoolean(1, true);
        // Recycle only after both reads, since the TypedArray must not be used afterwards.
        ta.recycle();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_small_chat, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            float touchX = event.getRawX();
            float touchY = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDragging = false;

                    lastTouchX = touchX;
                    lastTouchY = touchY;
                    downTouchX = touchX;
                    downTouchY = touchY;

                    // With no parent, the bounds from the previous press are kept.
                    ViewGroup viewGroup = (ViewGroup) getParent();
                    if (viewGroup != null) {
                        int[] location = new int[2];
                        viewGroup.getLocationInWindow(location);
                        parentHeight = viewGroup.getMeasuredHeight();
                        parentWidth = viewGroup.getMeasuredWidth();
                        parentTopY = location[1];
                    }
                    //获取父控件宽高

                    break;
                case MotionEvent.ACTION_MOVE:
                    // Compares raw X against 0..parentWidth and raw Y against the parent's window
                    // top. An out-of-bounds move leaves lastTouch unchanged, so the next in-bounds
                    // move applies the whole gap as one delta.
                    if (touchX < 0 || touchX > parentWidth || touchY < parentTopY || touchY > parentTopY + parentHeight) {
                        break;
                    }

                    // Delta since the last accepted event, not since the press, so the view
                    // follows the finger step by step.
                    float offsetX = touchX - lastTouchX;
                    float offsetY = touchY - lastTouchY;

                    if (!isDragging) {
                        // A move under 2 pixels from the press point does not count as a drag; once
                        // set, isDragging stays true until the next press.
                        float totalX = touchX - downTouchX;
                        float totalY = touchY - downTouchY;
                        if (Math.sqrt(totalX * totalX + totalY * totalY) < 2) {
                            isDragging = false;
                        } else {
                            isDragging = true;
                        }
                    }

                    // Clamped into the parent below; e.g. parent 1080 wide and view 200 wide give
                    // rightMost 880, so getX 850 plus offset 60 becomes 880.
                    float newLeft = getX() + offsetX;
                    float newTop = getY() + offsetY;
                    float rightMost = parentWidth - getWidth();
                    float bottomMost = parentHeight - getHeight();


                    if (newLeft < 0) {
                        newLeft = 0;
                    } else if (newLeft > rightMost) {
                        newLeft = rightMost;
                    }


                    if (newTop < 0) {
                        newTop = 0;
                    } else if (newTop > bottomMost) {
                        newTop = bottomMost;
                    }


                    setX(newLeft);
                    setY(newTop);

                    lastTouchX = touchX;
                    lastTouchY = touchY;

                    break;
                case MotionEvent.ACTION_UP:
                    // With dragEnabled false, there is no snap after a drag, though the view still
                    // moves during ACTION_MOVE; a tap still reaches the click listener.
                    if (dragEnabled || !isDragging) {
                        if (isDragging) {
                            int half = parentWidth / 2;
                            // snap to the right edge of the parent after a drag
                            animate().setDuration(400).x(parentWidth - getWidth()).start();
                        } else if (null != clickListener) {
                            clickListener.onClick(this);
                        }
                    }
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP && null != clickListener) {
            clickListener.onClick(this);
        }
        // While dragging, returning true without calling super keeps children from seeing the
        // event; otherwise dispatch goes on normally.
        return isDragging ? true : super.dispatchTouchEvent(event);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // The listener is stored rather than passed to super, so clicks reach it only through
        // dispatchTouchEvent.
        clickListener = l;
    }
}
