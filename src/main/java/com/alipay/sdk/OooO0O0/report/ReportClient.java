/*
 * A lazily created singleton that implements ReportApi on top of a DataReporter obtained from
 * ReportClientFactory. report uses ModelConverter to convert the request going out and the result
 * coming back.
 */
package com.alipay.sdk.OooO0O0.report;

import android.content.Context;

import com.alipay.sdk.OooO0O0.model.ModelConverter;
import com.alipay.sdk.OooO0O0.model.ResultDetail;
import com.alipay.sdk.OooO0O0.model.ResponseData;
import com.alipay.sdk.OooO0O0.sdk.DataReporter;
import com.alipay.sdk.OooO0O0.sdk.ReportClientFactory;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;

public class ReportClient implements ReportApi { // report 请求
    public static ReportApi instance;
    public static DataReporter sdk;

    public static ReportApi getInstance(Context context, String appId) {
        if (context == null)
            return null;
        else {
            // Only the first call with a non-null context creates the reporter; later calls return
            // the same instance whatever appId they pass.
            if (instance == null) {
                sdk = ReportClientFactory.getReporter(context, appId);
                instance = new ReportClient();
            }
            return instance;
        }
    }

    @Override
    public ResultDetail report(ResponseData responseData) throws InterruptedException {
        // The ResponseData is converted to a request and sent through the shared sdk reporter, and
        // the reply is converted back into a ResultDetail.
        DataReportRequest request = ModelConverter.toDataReportRequest(responseData);
        return ModelConverter.toResultDetail(sdk.report(request));
    }

    @Override
    public boolean logCollect(String ovi) throws JSONException {
        return sdk.logCollect(ovi);
    }
}
