/*
 * Enumerates callback kinds; its only constant marks a voice status update.
 */
package com.velrilix.xunban.callback;

public enum  CallbackType {
    UPDATE_VOICE_STATUS
}
