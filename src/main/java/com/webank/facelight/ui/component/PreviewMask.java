/*
 * Simulates the light-liveness sequence on a fixed two-second schedule. setListeners first cancels
 * anything pending, reports the start state at once on the caller's thread, then queues ticks and
 * the later states on a main-looper handler. reset clears every queued callback, so calling
 * setListeners again restarts the schedule from zero.
 */
package com.webank.facelight.ui.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.youtufacelive.listeners.IYTMaskStateListener;
import com.tencent.youtufacelive.listeners.TickCallback;

/**
 * Light-liveness mask: once given its listeners it runs start, detect delay (after 1 s) and end
 * (after 2 s), ticking every 500 ms; reset stops it.
 */
public class PreviewMask extends FrameLayout {
    private final HeadBorderView borderView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PreviewMask(Context context) {
        this(context, null);
    }

    public PreviewMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderView = new HeadBorderView(context);
        addView(borderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public HeadBorderView getBorderView() {
        return borderView;
    }

    public void setListeners(final IYTMaskStateListener stateListener, final TickCallback tickCallback) {
        reset();
        stateListener.onStateChanged(IYTMaskStateListener.STATE_START);
        // Ticks run at 500, 1000 and 1500 ms, with 1500, 1000 and 500 ms left; the tick at 1000 is
        // queued before the detect-delay state, so it runs first.
        for (int t = 500; t < 2000; t += 500) {
            final int left = 2000 - t;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tickCallback.onTick(left, 0, 500);
                }
            }, t);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stateListener.onStateChanged(IYTMaskStateListener.STATE_DETECT_DELAY);
            }
        }, 1000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stateListener.onStateChanged(IYTMaskStateListener.STATE_END);
            }
        }, 2000);
    }

    public void reset() {
        // Passing null removes every callback and message on this handler, which only this class
        // posts to.
        handler.removeCallbacksAndMessages(null);
    }
}
