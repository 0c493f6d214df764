// Stands in for XPopup's OnCancelListener (cancel button of asConfirm).
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
