// Stands in for XPopup's AttachPopupView: the impl layout beside the Builder's atView, below it when it fits, else above.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.XPopupUtils;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void positionContent(FrameLayout.LayoutParams lp) {
        View atView = popupInfo.atView;
        if (atView == null) {
            super.positionContent(lp);
            return;
        }
        int[] at = new int[2];
        atView.getLocationInWindow(at);
        int windowWidth = XPopupUtils.getAppWidth(getContext());
        int windowHeight = XPopupUtils.getAppHeight(getContext());
        View content = getPopupContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(windowWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(windowHeight, View.MeasureSpec.AT_MOST));
        int width = content.getMeasuredWidth(), height = content.getMeasuredHeight();
        int left = popupInfo.isCenterHorizontal ? at[0] + (atView.getWidth() - width) / 2 : at[0];
        boolean below = at[1] + atView.getHeight() + height <= windowHeight || at[1] < height;
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.leftMargin = Math.max(0, Math.min(left, windowWidth - width)) + popupInfo.offsetX;
        lp.topMargin = (below ? at[1] + atView.getHeight() : at[1] - height) + popupInfo.offsetY;
    }
}
