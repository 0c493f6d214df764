// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, ImSDK) class of the same name: in-process IM service, see IMService.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMFriendshipManager {

    V2TIMFriendshipManager() {
    }

    /** Blacklisted users' messages to the logged-in user are refused. */
    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        changeBlackList(userIDList, true, callback);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        changeBlackList(userIDList, false, callback);
    }

    private void changeBlackList(List<String> userIDList, boolean add, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        String user = IMService.loginUser;
        if (user == null) {
            IMService.replyError(callback, IMService.ERR_NOT_LOGGED_IN);
            return;
        }
        List<V2TIMFriendOperationResult> results = IMService.blacklist(user, userIDList, add);
        IMService.post(() -> callback.onSuccess(results));
    }

    public void getBlackList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        String user = IMService.loginUser;
        if (user == null) {
            IMService.replyError(callback, IMService.ERR_NOT_LOGGED_IN);
            return;
        }
        List<V2TIMFriendInfo> result = IMService.blacklist(user);
        IMService.post(() -> callback.onSuccess(result));
    }
}
