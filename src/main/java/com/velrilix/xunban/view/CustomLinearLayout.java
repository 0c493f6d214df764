package com.velrilix.xunban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * LinearLayout that passes each touch event reaching its own onTouchEvent to an optional listener
 * before the normal handling.
 */
public class CustomLinearLayout extends LinearLayout {

    private OnTouchEventListener touchListener;

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {

        if (touchListener != null) {
            touchListener.onTouchEvent(me);
        }

        // The listener cannot consume the event; the returned result always comes from
        // LinearLayout.
        return super.onTouchEvent(me);
    }

    public interface OnTouchEventListener {
        public void onTouchEvent(MotionEvent me);
    }

    /**
     * Overloads View.setOnTouchListener with a different listener type; passing null stops the
     * forwarding.
     */
    public void setOnTouchListener(OnTouchEventListener listener) {
        touchListener = listener;
    }
}
