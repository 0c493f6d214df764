// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, ImSDK) class of the same name: in-process IM service, see IMService.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.List;

/** Entry to the IM service for the user of this process; callbacks arrive on the main looper. */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;
    public static final String GROUP_TYPE_WORK = "Work";
    public static final String GROUP_TYPE_PUBLIC = "Public";
    public static final String GROUP_TYPE_MEETING = "Meeting";
    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private static final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager();
    private static final V2TIMGroupManager groupManager = new V2TIMGroupManager();
    private static final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();
    private static final V2TIMSignalingManager signalingManager = new V2TIMSignalingManager();

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return friendshipManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return groupManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return offlinePushManager;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return signalingManager;
    }

    /**
     * In this stub, sdkAppID and config are ignored and both connection events are posted at once;
     * the real SDK uses sdkAppID to connect to the IM backend and reports the connection as it
     * happens.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        synchronized (IMService.class) {
            IMService.initialized = true;
            IMService.sdkListener = listener;
        }
        if (listener != null) {
            IMService.post(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    public void unInitSDK() {
        synchronized (IMService.class) {
            IMService.initialized = false;
            IMService.loginUser = null;
            IMService.sdkListener = null;
        }
    }

    public long getServerTime() {
        return IMService.serverTime();
    }

    /**
     * This stub only checks that userSig is non-empty, whereas the real SDK has the server verify
     * it.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        int code;
        synchronized (IMService.class) {
            if (!IMService.initialized) {
                code = IMService.ERR_SDK_NOT_INITIALIZED;
            } else if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
                code = IMService.ERR_INVALID_PARAMETERS;
            } else {
                IMService.loginUser = userID;
                code = 0;
            }
        }
        IMService.reply(callback, code);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (IMService.class) {
            IMService.loginUser = null;
        }
        IMService.reply(callback, 0);
    }

    /** The logged-in user, or null. */
    public String getLoginUser() {
        return IMService.loginUser;
    }

    /**
     * This stub never returns LOGINING, because login completes at once; the real SDK reports
     * LOGINING while a login is pending.
     */
    public int getLoginStatus() {
        return IMService.loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String user = IMService.loginUser;
        if (user == null) {
            IMService.reply(callback, IMService.ERR_NOT_LOGGED_IN);
            return;
        }
        V2TIMUserFullInfo profile = IMService.setProfile(user, info);
        V2TIMSDKListener listener = IMService.sdkListener;
        if (listener != null) {
            IMService.post(() -> listener.onSelfInfoUpdated(profile));
        }
        IMService.reply(callback, 0);
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (IMService.loginUser == null) {
            IMService.replyError(callback, IMService.ERR_NOT_LOGGED_IN);
            return;
        }
        List<V2TIMUserFullInfo> result = IMService.profiles(userIDList);
        IMService.post(() -> callback.onSuccess(result));
    }
}
