package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMMessage;

/** IM events that TUIKit passes on to the app; override the ones of interest. */
public abstract class IMEventListener {

    /** Logged in elsewhere or removed by the server. */
    public void onForceOffline() {
    }

    /** The login signature expired; the user must log in again. */
    public void onUserSigExpired() {
    }

    public void onConnected() {
    }

    public void onDisconnected(int code, String desc) {
    }

    public void onNewMessage(V2TIMMessage msg) {
    }
}
