// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, ImSDK) class of the same name: in-process IM service, see IMService.
package com.tencent.imsdk.v2;

public class V2TIMFriendOperationResult {
    private String userID;
    private int resultCode;
    private String resultInfo;

    public V2TIMFriendOperationResult() {
    }

    V2TIMFriendOperationResult(String userID, int resultCode, String resultInfo) {
        this.userID = userID;
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }

    public String getUserID() {
        return userID;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}
