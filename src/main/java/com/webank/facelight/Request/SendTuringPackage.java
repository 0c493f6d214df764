/*
 * Follows the same flow as GetFaceActiveCompareType: a body with orderNo, copied from Param at
 * construction, and turingPackage is posted as JSON, and the reply's result is an untyped Object.
 */
package com.webank.facelight.Request;

import com.webank.mbank.wehttp2.WeHttpClient;
import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.net.BaseResponse;

/**
 * Sends the camera defender's package (null when it had none) to the server.
 */
public class SendTuringPackage {

    public static void requestExec(WeHttpClient client, String url, String turingPackage,
                                   WeReq.Listener<GetFaceCompareTypeResponse> listener) {
        RequestParam param = new RequestParam();
        // No check here: a null package is posted as is.
        param.turingPackage = turingPackage;
        client.post(url).setJsonBody(param).enqueue(listener);
    }

    public static class RequestParam extends Param {
        public String orderNo = Param.getOrderNo();
        public String turingPackage;
    }

    public static class GetFaceCompareTypeResponse extends BaseResponse<Object> {
    }
}
