package com.velrilix.xunban.chat.message;

/**
 * Result of a PermissionHelper request: true when every permission asked for is granted.
 */
public interface PermissionCallback {
    void onPermissionResult(boolean granted);
}
