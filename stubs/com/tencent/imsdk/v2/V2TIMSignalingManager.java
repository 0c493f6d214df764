// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, ImSDK) class of the same name: in-process IM service, see IMService.
package com.tencent.imsdk.v2;

/** Signalling between the logged-in user and others, through IMService's invitations. */
public class V2TIMSignalingManager {

    V2TIMSignalingManager() {
    }

    public void addSignalingListener(V2TIMSignalingListener listener) {
        synchronized (IMService.class) {
            if (listener != null && !IMService.signalingListeners.contains(listener)) {
                IMService.signalingListeners.add(listener);
            }
        }
    }

    public void removeSignalingListener(V2TIMSignalingListener listener) {
        synchronized (IMService.class) {
            IMService.signalingListeners.remove(listener);
        }
    }

    /** Returns the invite id (null when not logged in); timeout in seconds, 0 for none. */
    public String invite(String invitee, String data, boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo, int timeout, V2TIMCallback callback) {
        // This stub ignores onlineUserOnly and offlinePushInfo; the real SDK uses them to decide
        // whether an offline invitee gets the invitation stored and pushed.
        String user = IMService.loginUser;
        if (user == null || invitee == null || invitee.isEmpty()) {
            IMService.reply(callback, user == null ? IMService.ERR_NOT_LOGGED_IN : IMService.ERR_INVALID_PARAMETERS);
            return null;
        }
        String inviteID = IMService.invite(user, invitee, data, timeout);
        IMService.reply(callback, 0);
        return inviteID;
    }

    public void cancel(String inviteID, String data, V2TIMCallback callback) {
        String user = IMService.loginUser;
        IMService.reply(callback, user != null && IMService.cancel(user, inviteID, data) ? 0 : IMService.ERR_INVALID_INVITE);
    }

    public void accept(String inviteID, String data, V2TIMCallback callback) {
        String user = IMService.loginUser;
        IMService.reply(callback, user != null && IMService.accept(user, inviteID, data) ? 0 : IMService.ERR_INVALID_INVITE);
    }

    public void reject(String inviteID, String data, V2TIMCallback callback) {
        String user = IMService.loginUser;
        IMService.reply(callback, user != null && IMService.reject(user, inviteID, data) ? 0 : IMService.ERR_INVALID_INVITE);
    }
}
