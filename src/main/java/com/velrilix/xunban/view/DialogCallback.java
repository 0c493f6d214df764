/*
 * Single callback with no arguments that a dialog invokes to report an event.
 */
package com.velrilix.xunban.view;

public interface DialogCallback {
    void onCallback();
}
