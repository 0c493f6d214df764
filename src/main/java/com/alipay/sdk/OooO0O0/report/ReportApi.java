/*
 * Reporting contract: report sends a ResponseData and returns a ResultDetail, and logCollect sends
 * a string and returns a boolean result.
 */
package com.alipay.sdk.OooO0O0.report;

import com.alipay.sdk.OooO0O0.model.ResultDetail;
import com.alipay.sdk.OooO0O0.model.ResponseData;

import org.json.JSONException;

public interface ReportApi {
    ResultDetail report(ResponseData responseData) throws InterruptedException;

    boolean logCollect( String ovi) throws JSONException;
}
