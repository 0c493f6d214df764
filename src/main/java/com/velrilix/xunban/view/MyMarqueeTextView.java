/*
 * Text view for marquee scrolling that always reports itself focused, which keeps the marquee
 * running. It passes focus and window-focus changes to the parent only when focus is gained, so
 * losing focus does not stop it. As a Runnable it can also scroll itself step by step once posted.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MyMarqueeTextView extends AppCompatTextView implements Runnable {

    private int scrollX;

    public MyMarqueeTextView(Context context) {
        super(context);
    }

    public MyMarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        // TextView runs its marquee only while focused, so always returning true keeps the text
        // moving without real focus.
        return true;
    }


    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Loss of focus is dropped so the parent never switches the view out of its focused state.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus)
            super.onWindowFocusChanged(hasWindowFocus);
    }

    public void run() {
        // Shifts the content 2 px each 12 ms, about 167 px per second, and reposts itself, so once
        // started it keeps running until its callbacks are removed.
        scrollTo(scrollX += 2, 0);
        postDelayed(this, 12);
    }

    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }
}
