/*
 * Builds a pop-up menu on demand and places it right above a view. show first asks the listener
 * whether to open, then closes any earlier window. It lays out one text item per label in a
 * horizontal row on a rounded background and shows the row centred above the anchor. Tapping an
 * item closes the window before the item's index is passed to the listener, so at most one window
 * is held in popupWindow. hidePopupListWindow can be called at any time, including before the
 * first show.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/** A dark row of menu entries shown above a view (e.g. a long-pressed message). */
public class PopupList {
    private final Context context;
    /**
     * The window currently shown, or null; it is replaced on each show and cleared on each hide.
     */
    private PopupWindow popupWindow;

    public PopupList(Context context) {
        this.context = context;
    }

    public void show(View anchorView, List<String> popupItemList, PopupListListener listener) {
        // A listener that returns false stops the menu from opening; with no listener the menu
        // always opens. The anchor is passed as both views and 0 as the position, and the same 0
        // comes back in onPopupListClick.
        if (listener != null && !listener.showPopupList(anchorView, anchorView, 0)) {
            return;
        }
        hidePopupListWindow();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp(6));
        row.setBackground(background);
        for (int i = 0; i < popupItemList.size(); i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(popupItemList.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setGravity(Gravity.CENTER);
            item.setPadding(dp(12), dp(8), dp(12), dp(8));
            // The window is hidden first, so the listener runs with the menu already closed; index
            // is the item's position in popupItemList.
            item.setOnClickListener(v -> {
                hidePopupListWindow();
                if (listener != null) {
                    listener.onPopupListClick(anchorView, 0, index);
                }
            });
            row.addView(item);
        }
        // The last argument makes the window focusable; together with setOutsideTouchable, a tap
        // outside closes it.
        popupWindow = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // The row is measured before it is shown so its size is known for the offsets.
        // showAsDropDown places the window under the anchor's left edge, so x centres it: an
        // anchor 300 px wide and a row 200 px wide give x = 50. y moves the row up by the anchor's
        // height plus its own height.
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = (anchorView.getWidth() - row.getMeasuredWidth()) / 2;
        int y = -anchorView.getHeight() - row.getMeasuredHeight();
        popupWindow.showAsDropDown(anchorView, x, y);
    }

    public void hidePopupListWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Cleared even when the window is not showing, so a window already closed by an outside
        // tap is dropped as well.
        popupWindow = null;
    }

    private int dp(float value) {
        // Converts dp to pixels, rounding to the nearest pixel: 6 dp at density 2.75 gives 16.5 +
        // 0.5, which is 17 px.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface PopupListListener {
        /** Whether the list may open for this view. */
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        void onPopupListClick(View contextView, int contextPosition, int position);
    }
}
