package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManager;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.List;

/** TUIKit's state: the IM SDK set-up, login, the app's IM event listeners and the open chat. */
public class TUIKitImpl {
    private static final String TAG = "TUIKitImpl";
    private static Context sAppContext;
    private static TUIKitConfigs sConfigs;
    private static ChatInfo sCurrentChatInfo;
    private static final List<IMEventListener> sIMEventListeners = new ArrayList<>();

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext();
        sConfigs = configs == null ? TUIKitConfigs.getConfigs() : configs;
        V2TIMManager.getInstance().initSDK(sAppContext, sdkAppID, sConfigs.getSdkConfig(), new V2TIMSDKListener() {
            @Override
            public void onConnectSuccess() {
                for (IMEventListener l : listeners()) {
                    l.onConnected();
                }
            }

            @Override
            public void onConnectFailed(int code, String error) {
                for (IMEventListener l : listeners()) {
                    l.onDisconnected(code, error);
                }
            }

            @Override
            public void onKickedOffline() {
                for (IMEventListener l : listeners()) {
                    l.onForceOffline();
                }
            }

            @Override
            public void onUserSigExpired() {
                for (IMEventListener l : listeners()) {
                    l.onUserSigExpired();
                }
            }
        });
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                for (IMEventListener l : listeners()) {
                    l.onNewMessage(msg);
                }
            }
        });
        V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                ConversationManager.getInstance().onRefreshConversation(conversationList, false);
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                ConversationManager.getInstance().onRefreshConversation(conversationList, false);
            }

            @Override
            public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                ConversationManager.getInstance().updateTotalUnreadMessageCount(totalUnreadCount);
            }
        });
    }

    public static void login(final String userid, final String usersig, final IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userid, usersig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TUIKitConfigs.GeneralConfig general = getConfigs().getGeneralConfig();
                general.setUserId(userid);
                general.setUserSig(usersig);
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "login failed, code = " + code + ", desc = " + desc);
                if (callback != null) {
                    callback.onError(TAG, code, desc);
                }
            }
        });
    }

    public static void logout(final IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(TAG, code, desc);
                }
            }
        });
    }

    /** Logs out of IM and drops TUIKit's session data (conversation list, open chat); the IM SDK stays set up for the next login. */
    public static void unInit() {
        V2TIMManager.getInstance().logout(null);
        ConversationManager.getInstance().destroyConversation();
        sCurrentChatInfo = null;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static TUIKitConfigs getConfigs() {
        return sConfigs == null ? TUIKitConfigs.getConfigs() : sConfigs;
    }

    public static void addIMEventListener(IMEventListener listener) {
        synchronized (sIMEventListeners) {
            if (listener != null && !sIMEventListeners.contains(listener)) {
                sIMEventListeners.add(listener);
            }
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        synchronized (sIMEventListeners) {
            sIMEventListeners.remove(listener);
        }
    }

    private static List<IMEventListener> listeners() {
        synchronized (sIMEventListeners) {
            return new ArrayList<>(sIMEventListeners);
        }
    }

    /** The chat on screen, or null. */
    public static ChatInfo getCurrentChatInfo() {
        return sCurrentChatInfo;
    }

    public static void setCurrentChatInfo(ChatInfo chatInfo) {
        sCurrentChatInfo = chatInfo;
    }
}
