/*
 * Manages tooltip timing for an anchor view through its long-click, hover and attach listeners.
 * setTooltip either installs a new handler on the view or, for empty text, removes those
 * listeners. A hover move schedules show(false) after the long-press timeout, a long click calls
 * show(true) at once, and show posts hideRunnable after a duration chosen by trigger and UI mode.
 * The static current field holds the last handler shown, so showing a new one first cancels the
 * previous one's pending callbacks.
 */
package com.velrilix.xunban.view.qtablayoutlib;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.ViewCompat;

class TooltipHandler implements View.OnLongClickListener, View.OnHoverListener, View.OnAttachStateChangeListener {

    private static final long LONG_CLICK_SHOW_DURATION = 2500L;
    private static final long LONG_PRESS_TIMEOUT_SHORT_FEATURE = 3000L;
    private static final long LONG_PRESS_TIMEOUT_LONG_FEATURE = 15000L;

    private boolean isLongClick;
    /**
     * Shared across all anchors; only show assigns it, and hiding doesn't clear it.
     */
    private static TooltipHandler current;
    private final View anchor;

    private final Runnable hoverRunnable = new Runnable() {
        @Override
        public void run() {
            show(false);
        }
    };

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Registering as the view's listeners is what keeps the handler reachable, since setTooltip
     * discards the new instance.
     */
    private TooltipHandler(View anchor, CharSequence tooltipText) {
        this.anchor = anchor;

        anchor.setOnLongClickListener(this);
        anchor.setOnHoverListener(this);
    }

    /**
     * Cancels both a pending show and a pending hide; removing callbacks that aren't posted does
     * nothing, so repeated calls are harmless.
     */
    private void hide() {
        anchor.removeCallbacks(hoverRunnable);
        anchor.removeCallbacks(hideRunnable);
    }

    public static void setTooltip(View view, CharSequence tooltipText) {
        // Null or empty text turns the tooltip off: the current handler is hidden only if it
        // belongs to this view, and the view also loses long-clickability.
        if (TextUtils.isEmpty(tooltipText)) {
            if (TooltipHandler.current != null && TooltipHandler.current.anchor == view) {
                TooltipHandler.current.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
        } else {
            // Replaces the listeners of any earlier handler on the same view, since a view holds
            // one long-click and one hover listener.
            new TooltipHandler(view, tooltipText);
        }
    }

    private void show(boolean fromTouch) {
        // show does nothing for a detached anchor.
        if (!ViewCompat.isAttachedToWindow(anchor)) {
            return;
        }

        if (TooltipHandler.current != null) {
            TooltipHandler.current.hide();
        }

        TooltipHandler.current = this;
        isLongClick = fromTouch;
        anchor.addOnAttachStateChangeListener(this);

        long showForDuration;
        if (isLongClick) {
            showForDuration = LONG_CLICK_SHOW_DURATION;
        } else {
            // Low-profile UI gets the shorter window, and the long-press timeout is subtracted:
            // with a 500 ms timeout that gives 2500 ms here versus 14500 ms otherwise.
            if ((ViewCompat.getWindowSystemUiVisibility(anchor) & View.SYSTEM_UI_FLAG_LOW_PROFILE) == View.SYSTEM_UI_FLAG_LOW_PROFILE) {
                showForDuration = LONG_PRESS_TIMEOUT_SHORT_FEATURE - ViewConfiguration.getLongPressTimeout();
            } else {
                showForDuration = LONG_PRESS_TIMEOUT_LONG_FEATURE - ViewConfiguration.getLongPressTimeout();
            }
        }
        // Reposting replaces any earlier hide deadline instead of adding a second one.
        anchor.removeCallbacks(hideRunnable);
        anchor.postDelayed(hideRunnable, showForDuration);
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        // Do not show tooltip if a a11y service(i.e. TalkBack) is enabled.
        final AccessibilityManager accessibilityManager =
                (AccessibilityManager) anchor.getContext()
                        .getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
            return false;
        }

        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_HOVER_MOVE:
                if (anchor.isEnabled()) {
                    event.getX();
                    event.getY();
                    anchor.removeCallbacks(hoverRunnable);
                    // Each move restarts the countdown, so the show fires only after the pointer
                    // rests for one long-press timeout.
                    anchor.postDelayed(hoverRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                hide();
                break;
        }
        // Returning false leaves the hover event to the view's own handling.
        return false;
    }

    @Override
    public boolean onLongClick(View anchor) {
        final int centerX = anchor.getWidth() / 2;
        final int centerY = anchor.getHeight() / 2;

        show(true);
        // Consumes the long click, so no other long-click behavior runs.
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    /**
     * Detaching cancels pending callbacks, so none run for a view that has left its window.
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        hide();
    }
}
