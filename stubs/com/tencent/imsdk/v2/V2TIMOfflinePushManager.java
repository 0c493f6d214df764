// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, ImSDK) class of the same name: in-process IM service, see IMService.
package com.tencent.imsdk.v2;

/** No push vendor runs here, so going to the background or foreground only succeeds. */
public class V2TIMOfflinePushManager {

    V2TIMOfflinePushManager() {
    }

    /**
     * unreadCount is ignored here, unlike the real SDK.
     */
    public void doBackground(int unreadCount, V2TIMCallback callback) {
        IMService.reply(callback, 0);
    }

    public void doForeground(V2TIMCallback callback) {
        IMService.reply(callback, 0);
    }
}
