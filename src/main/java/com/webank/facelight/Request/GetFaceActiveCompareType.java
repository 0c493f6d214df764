/*
 * requestExec fills a RequestParam and posts it as JSON; the listener receives a BaseResponse
 * whose Result carries activeType.
 */
package com.webank.facelight.Request;

import com.webank.mbank.wehttp2.WeHttpClient;
import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.net.BaseResponse;

import java.io.Serializable;

/**
 * Asks the server which actions the action liveness uses.
 */
public class GetFaceActiveCompareType {

    public static void requestExec(WeHttpClient client, String url, String compareType, boolean desensitization,
                                   boolean hasUserInfo, String actionRetry, WeReq.Listener<GetFaceCompareTypeResponse> listener) {
        RequestParam param = new RequestParam();
        param.compareType = compareType;
        param.actionRetry = actionRetry;
        // enqueue returns at once, and the reply arrives on the listener.
        client.post(url).setJsonBody(param).enqueue(listener);
    }

    public static class RequestParam extends Param {
        /**
         * Copied from Param when the body is built, so Param.setOrder must have run first or
         * orderNo is null.
         */
        public String orderNo = Param.getOrderNo();
        public String compareType;
        public String actionRetry;
    }

    public static class GetFaceCompareTypeResponse extends BaseResponse<Result> {
    }

    public static class Result implements Serializable {
        public String activeType;
    }
}
