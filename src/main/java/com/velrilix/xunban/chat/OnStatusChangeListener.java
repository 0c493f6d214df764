/*
 * Single-method callback that receives a status change as an int.
 */
package com.velrilix.xunban.chat;

public interface OnStatusChangeListener {
    void onStatusChange(int status);
}
