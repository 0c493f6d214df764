/*
 * Sends a face-id request: the parameter object becomes the JSON body of a POST to the given URL,
 * and the call is queued on the supplied client. The outcome is delivered to a callback typed for
 * GetFaceIdResponse, whose nested Result holds the order number and faceId.
 */
package com.velrilix.xunban.utils.face;

import com.webank.mbank.wehttp2.WeReq;
import com.webank.mbank.wehttp2.WeOkHttp;

import java.io.Serializable;

/**
 * Face-id request of the cloud face-verification service: posts the order's parameters as JSON
 * and hands the parsed answer to the callback.
 */
public class GetFaceId {

    /**
     * Holds public fields only, which setJsonBody in requestExec serializes as the request body.
     */
    public static class GetFaceIdParam implements Serializable {
        public String webankAppId;
        public String orderNo;
        public String name;
        public String idNo;
        public String userId;
        public String sourcePhotoStr;
        public String sourcePhotoType;
        public String version;
        public String sign;
        public String nonce;
    }

    public static class GetFaceIdResponse implements Serializable {
        public String code;
        public String msg;
        public String bizSeqNo;
        public Result result;
    }

    public static class Result implements Serializable {
        public String bizSeqNo;
        public String orderNo;
        public String faceId;
    }

    /**
     * Returns once the call is queued; the result arrives later through the callback.
     */
    public static void requestExec(WeOkHttp client, String url, GetFaceIdParam param, WeReq.OooO00o<GetFaceIdResponse> callback) {
        client.post(url).setJsonBody(param).enqueue(callback);
    }
}
