/*
 * Process-wide singleton that sends data over two RPC services. logCollect calls the bug-track
 * service directly. report hands the request to a ReportUploadTask thread and polls the static
 * lastResult that the task writes, holding REPORT_LOCK so only one report runs at a time. The
 * first getInstance call fixes the context and apdid for every later caller.
 */
package com.alipay.sdk.OooO0O0.sdk;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.android.phone.mrpc.core.w;
import com.alipay.sdk.util.crypto.StringUtils2;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportClient implements DataReporter {
	/**
	 * Written by the worker thread and read by the polling loop; volatile so the poller sees the
	 * write.
	 */
	public static volatile DataReportResult lastResult = null;
	public static ReportClient instance = null;
	private static final Object REPORT_LOCK = new Object();

	public w rpcFactory = null;
	public BugTrackMessageService bugTrackService = null;
	public DataReportService reportService = null;

	/**
	 * Both services come from rpcFactory using the same option object, which is given apdid.
	 */
	public ReportClient(Context context, String apdid) {
		aa rpcExtraOption = new aa();
		rpcExtraOption.a(apdid);
		rpcFactory = new h(context);
		bugTrackService = rpcFactory.a(BugTrackMessageService.class,
				rpcExtraOption);

		reportService = rpcFactory.a(DataReportService.class, rpcExtraOption);
	}

	/**
	 * Later calls return the first instance and ignore their arguments.
	 */
	public static synchronized ReportClient getInstance(Context context,
			String apdid) {
		if (instance == null) {
			instance = new ReportClient(context, apdid);
		}

		return instance;
	}

	public static DataReportService getReportService(ReportClient client) {
		return client.reportService;
	}

	public static DataReportResult getLastResult() {
		return lastResult;
	}

	public static DataReportResult setLastResult(DataReportResult result) {
		lastResult = result;
		return result;
	}

	@Override
	public boolean logCollect(String tdidBase64String) throws JSONException {
		boolean isSuccess = false;
		String result = null;
		if (StringUtils2.isBlank(tdidBase64String)) {
			return isSuccess;
		}

		// Any failure while compressing or during the RPC is swallowed, which leaves result null,
		// so the method returns false.
		if (this.bugTrackService != null) {
			try {
				String compressedData = StringUtils2
						.compressToBase64WithLength(tdidBase64String);
				result = this.bugTrackService.logCollect(compressedData);
			} catch (Throwable t) {
			}

			if (!(StringUtils2.isBlank(result))) {
				// This parsing sits outside the try, so malformed JSON or a missing "success" key
				// throws JSONException, and a non-Boolean value throws ClassCastException.
				JSONObject json = new JSONObject(result);
				isSuccess = ((Boolean) (json.get("success"))).booleanValue();
			}
		}

		return isSuccess;
	}

	@Override
	public DataReportResult report(DataReportRequest request)
			throws InterruptedException {
		if (request == null) {
			return null;
		}

		final int waitInterval = 50;
		// A budget of 300000 ms, polled every 50 ms; the loop breaks once the budget drops below
		// zero, after 6001 sleeps (about 300 s), and then returns null.
		int waitTimes = 6000 * waitInterval;
		synchronized (REPORT_LOCK) {
			if (this.reportService != null) {
				// Cleared first so that a result from an earlier call is not taken as this one's.
				lastResult = null;

				new Thread(new ReportUploadTask(this, request)).start();
				// Polls the static field the worker sets; report calls are serialized so only one
				// request waits on it at a time.
				while (lastResult == null) {
					if (waitTimes < 0) {
						break;
					}
					Thread.sleep(waitInterval);
					waitTimes -= waitInterval;
				}
			}

			return lastResult;
		}
	}
}
