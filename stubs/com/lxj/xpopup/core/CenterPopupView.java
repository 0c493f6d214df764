// Stands in for XPopup's CenterPopupView: the impl layout centred over the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.XPopupUtils;

public class CenterPopupView extends BasePopupView {
    /** The frame holding the impl layout, as the library exposes it to subclasses. */
    protected FrameLayout centerPopupContainer;

    public CenterPopupView(@NonNull Context context) {
        super(context);
        View content = getPopupContentView();
        centerPopupContainer = content instanceof FrameLayout ? (FrameLayout) content : null;
    }

    /** Without a Builder maxWidth, a centred popup takes at most 80% of the window width. */
    @Override
    protected int getMaxWidth() {
        return popupInfo.maxWidth == 0 ? (int) (XPopupUtils.getAppWidth(getContext()) * 0.8f) : popupInfo.maxWidth;
    }
}
