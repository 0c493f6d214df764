/*
 * Copies report data into the rpc request and reads the rpc result back into a ResultDetail,
 * mapping fields to fixed map keys in both directions.
 */
package com.alipay.sdk.OooO0O0.model;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts between the SDK's report models and the rpc models, field by field name.
 */
public class ModelConverter {

    public static DataReportRequest toDataReportRequest(ResponseData data) {
        if (data == null) {
            return null;
        }
        DataReportRequest request = new DataReportRequest();
        request.os = "android";
        // Every field is put even when it is null, so the map always holds these six keys.
        Map<String, String> bizData = new HashMap<>();
        bizData.put("status", data.status);
        bizData.put("token", data.token);
        bizData.put("message", data.message);
        bizData.put("signature", data.signature);
        bizData.put("data", data.data);
        bizData.put("sessionId", data.sessionId);
        request.bizData = bizData;
        // Extras go out as device data as given, not merged into the business map.
        request.deviceData = data.extras;
        return request;
    }

    /**
     * A null result (timeout, no service) becomes a failed ResultDetail.
     */
    public static ResultDetail toResultDetail(DataReportResult result) {
        // The returned detail is never null, so callers need no null check.
        ResultDetail detail = new ResultDetail();
        if (result == null) {
            return detail;
        }
        detail.success = result.success;
        detail.resultCode = result.resultCode;
        Map<String, String> map = result.resultData;
        // Without result data, only success and result code are set. A missing key leaves its
        // field null.
        if (map != null) {
            detail.subCode = map.get("subCode");
            detail.content = map.get("content");
            detail.flag = map.get("flag");
            detail.extra = map.get("extra");
            detail.memo = map.get("memo");
            detail.detail = map.get("detail");
            detail.value = map.get("value");
            detail.sign = map.get("sign");
            detail.message = map.get("message");
        }
        return detail;
    }
}
