package com.velrilix.xunban.chat.message;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.blankj.utilcode.util.SPUtils;

/**
 * Measures the soft keyboard while the chat is shown (the part of the root view the visible frame
 * leaves out) and remembers the last height in "keyboard_height", so input panels can open at the
 * same height.
 */
public class KeyboardHeightObserver {

    private View root;
    private ViewTreeObserver.OnGlobalLayoutListener listener;

    public void attachTo(View view) {
        detach();
        root = view.getRootView();
        listener = () -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int height = root.getHeight() - visible.bottom;
            // Less than 15% of the view is taken by navigation bars, not a keyboard.
            if (height > root.getHeight() * 0.15f) {
                SPUtils.getInstance().put("keyboard_height", height);
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public void detach() {
        if (root != null && listener != null) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
        root = null;
        listener = null;
    }
}
