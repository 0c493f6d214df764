// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, ImSDK) class of the same name: in-process IM service, see IMService.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {

    V2TIMConversationManager() {
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        synchronized (IMService.class) {
            IMService.conversationListener = listener;
        }
    }

    /** A page of the logged-in user's conversations starting at index nextSeq (0 for the first). */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String user = IMService.loginUser;
        if (user == null) {
            IMService.replyError(callback, IMService.ERR_NOT_LOGGED_IN);
            return;
        }
        List<V2TIMConversation> all = IMService.conversations(user);
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = Math.min(from + Math.max(count, 0), all.size());
        V2TIMConversationResult result = new V2TIMConversationResult(to, to >= all.size(), new ArrayList<>(all.subList(from, to)));
        IMService.post(() -> callback.onSuccess(result));
    }

    /** conversationID is "c2c_" + the peer's user id. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String user = IMService.loginUser;
        if (user == null) {
            IMService.reply(callback, IMService.ERR_NOT_LOGGED_IN);
            return;
        }
        IMService.deleteConversation(user, conversationID);
        IMService.reply(callback, 0);
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        String user = IMService.loginUser;
        if (user == null) {
            IMService.reply(callback, IMService.ERR_NOT_LOGGED_IN);
            return;
        }
        IMService.reply(callback, IMService.pin(user, conversationID, isPinned) ? 0 : IMService.ERR_INVALID_PARAMETERS);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        String user = IMService.loginUser;
        if (user == null) {
            IMService.replyError(callback, IMService.ERR_NOT_LOGGED_IN);
            return;
        }
        long total = IMService.totalUnread(user);
        IMService.post(() -> callback.onSuccess(total));
    }
}
