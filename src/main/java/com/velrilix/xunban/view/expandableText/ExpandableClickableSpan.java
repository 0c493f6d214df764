/*
 * A clickable text span that passes clicks to an optional listener and paints its text in the
 * app's newTheme color, with no underline and a transparent background; touch handling can set a
 * pressed flag that is read when drawing.
 */
package com.velrilix.xunban.view.expandableText;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.velrilix.xunban.R;

public class ExpandableClickableSpan extends ClickableSpan {
    private Context context;
    private SpanClickListener listener;
    private boolean pressed = false;

    public ExpandableClickableSpan(Context context, SpanClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void onClick(View widget) {
        // With no listener set, a click does nothing.
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (pressed) {
            ds.bgColor = context.getResources().getColor(android.R.color.transparent);
        } else {
            ds.bgColor = context.getResources().getColor(android.R.color.transparent);
        }
        // The color and the underline are set on every draw, whatever the pressed state.
        ds.setColor(context.getResources().getColor(R.color.newTheme));
        ds.setUnderlineText(false);
    }


    public interface SpanClickListener {
        void onClick(View widget);
    }

}
