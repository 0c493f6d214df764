// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, ImSDK) class of the same name: in-process IM service, see IMService.
package com.tencent.imsdk.v2;

/** Groups are not served by this service: every group is unknown. */
public class V2TIMGroupManager {

    V2TIMGroupManager() {
    }

    /**
     * Unlike the SDK, this stub never reads groupID, filter or nextSeq.
     */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        IMService.replyError(callback, IMService.loginUser == null ? IMService.ERR_NOT_LOGGED_IN : IMService.ERR_GROUP_NOT_FOUND);
    }
}
