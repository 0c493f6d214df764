package com.velrilix.xunban.view;

/**
 * Told when a popup is closed.
 */
public interface OnPopCloseListener {
    void onClose();
}
