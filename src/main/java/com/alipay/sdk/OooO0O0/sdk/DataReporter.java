/*
 * Reporting contract: logCollect sends an id string and returns a success flag, while report
 * submits a request and returns its result, possibly after waiting.
 */
package com.alipay.sdk.OooO0O0.sdk;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public interface DataReporter {
	boolean logCollect(String apdid) throws JSONException;

	DataReportResult report(DataReportRequest request)
			throws InterruptedException;
}
