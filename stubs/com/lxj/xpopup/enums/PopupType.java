// Stands in for XPopup's PopupType. The popup class decides where it sits, so the type is only kept.
package com.lxj.xpopup.enums;

public enum PopupType {
    Bottom
}
