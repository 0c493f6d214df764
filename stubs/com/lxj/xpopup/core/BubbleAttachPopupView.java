// Stands in for XPopup's BubbleAttachPopupView: an attach popup on a rounded bubble background (no arrow is drawn).
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

public class BubbleAttachPopupView extends AttachPopupView {
    private final GradientDrawable bubble = new GradientDrawable();

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
        bubble.setColor(Color.WHITE);
        getPopupContentView().setBackground(bubble);
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubble.setColor(color);
        return this;
    }

    public BubbleAttachPopupView setBubbleRadius(int radius) {
        bubble.setCornerRadius(radius);
        return this;
    }

    /**
     * Ignored here, like setArrowRadius; XPopup uses both to shape the bubble's arrow.
     */
    public BubbleAttachPopupView setArrowOffset(int offset) {
        return this;
    }

    public BubbleAttachPopupView setArrowRadius(int radius) {
        return this;
    }
}
