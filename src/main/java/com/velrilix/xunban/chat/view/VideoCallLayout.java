/*
 * Wraps a TXCloudVideoView that fills the tile. While moveable is set, the tile takes over touch
 * handling so that the whole tile follows the finger. The owner decides when moveable is set, and
 * the drag position is kept in lastX and lastY between events.
 */
package com.velrilix.xunban.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * One user's video tile of a call: a video view filling the tile. A moveable tile can be dragged
 * within its parent.
 */
public class VideoCallLayout extends FrameLayout {
    private final TXCloudVideoView videoView;
    private boolean moveable;
    private float lastX;
    private float lastY;

    public VideoCallLayout(Context context) {
        this(context, null);
    }

    public VideoCallLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new TXCloudVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TXCloudVideoView getVideoView() {
        return videoView;
    }

    public void setMoveable(boolean moveable) {
        this.moveable = moveable;
    }

    public boolean isMoveable() {
        return moveable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the tile is moveable, every touch is taken away from the video view and sent to
        // onTouchEvent here.
        return moveable || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!moveable) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) getParent();
                // Raw screen coordinates are used because the tile itself moves under the finger.
                // The new position is the old one plus how far the finger has travelled since the
                // last event.
                float x = getX() + event.getRawX() - lastX;
                float y = getY() + event.getRawY() - lastY;
                if (parent != null) {
                    // Clamped to the parent: in a 1080 px wide parent, a 324 px wide tile keeps x
                    // between 0 and 756.
                    x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
                    y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
                }
                setX(x);
                setY(y);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                // Up and cancel are consumed too, so a moveable tile never reaches the superclass
                // touch handling.
                return true;
        }
    }
}
