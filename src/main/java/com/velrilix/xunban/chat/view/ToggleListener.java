package com.velrilix.xunban.chat.view;

/**
 * Receives whether the chat input area has become visible or hidden.
 */
public interface ToggleListener {
    void onInputVisibilityChanged(boolean visible);
}
