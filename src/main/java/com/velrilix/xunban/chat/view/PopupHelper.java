/*
 * Wraps a focusable PopupWindow around a given content view, with both dimensions set to wrap
 * content unless a size is passed. The window closes on the back key, or when a touch reaches the
 * content view's own touch listener. showAt ignores calls while the window is already showing, and
 * dismiss ignores calls while it is hidden.
 */
package com.velrilix.xunban.chat.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupHelper {
    private PopupWindow popupWindow;

    public PopupHelper(Context context, View contentView) {
        this(context, contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public PopupHelper(Context context, View contentView, int width, int height) {
        initPopup(context, contentView, width, height);
    }

    private void initPopup(Context context, View contentView, int width, int height) {
        // The content view must be focusable in touch mode to receive key events, because the
        // back-key listener below is attached to it and not to the window.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // The fourth argument makes the window focusable from creation, so it takes key input away
        // from the activity behind it.
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setFocusable(true);
        contentView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key is consumed; returning false for other keys lets them
                // propagate as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming the touch while the window is showing stops the same touch from also
                // acting on the content.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void showAt(View parent, int gravity, int x, int y) {
        // An already showing window keeps its current position, since a repeated call returns
        // before showAtLocation.
        if (popupWindow.isShowing()) {
            return;
        }
        popupWindow.showAtLocation(parent, gravity, x, y);
    }
}
