/*
 * Runs on its own thread, started by ReportClient.report. It sends the request through the
 * client's report service and publishes the outcome to ReportClient's static lastResult, which the
 * caller is polling.
 */
package com.alipay.sdk.OooO0O0.sdk;

import com.alipay.sdk.util.crypto.StringUtils2;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public class ReportUploadTask implements Runnable {
	public final ReportClient client;
	public final DataReportRequest request;

	public ReportUploadTask(ReportClient client, DataReportRequest request) {
		this.client = client;
		this.request = request;
	}

	@Override
	public void run() {
		try {
			// send rpc request
			DataReportService reportService = ReportClient
					.getReportService(this.client);
			// A null reply leaves lastResult null, so the caller keeps waiting until its timeout.
			DataReportResult rpcResult = reportService.reportData(this.request);
			ReportClient.setLastResult(rpcResult);
		} catch (Throwable t) {
			// Publishing a failed result on any throwable ends the caller's polling early instead
			// of letting it run to the timeout.
			ReportClient.setLastResult(new DataReportResult());
			ReportClient.getLastResult().success = false;
			ReportClient.getLastResult().resultCode = "static data rpc upload error, "
					+ StringUtils2.stackTraceToString(t);

			StringBuilder sb = new StringBuilder("rpc failed:");
			sb.append(StringUtils2.stackTraceToString(t));
		}
	}
}
