// Stands in for XPopup's PopupInfo: the options a Builder hands to the popup it binds.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public PopupType popupType;
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public Boolean autoOpenSoftInput = false;
    public View atView;
    public PopupAnimation popupAnimation;
    public int maxWidth;
    public int maxHeight;
    public int offsetX;
    public int offsetY;
    public int shadowBgColor = 0x7F000000;
    public boolean isCenterHorizontal;
    public boolean isDestroyOnDismiss;
    public boolean isDarkTheme;
    public XPopupCallback xPopupCallback;
}
