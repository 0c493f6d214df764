/*
 * Checks the context for null, then returns one of two singletons: this package's ReportClient as
 * a DataReporter, or the report package's ReportClient as a ReportApi.
 */
package com.alipay.sdk.OooO0O0.sdk;

import android.content.Context;

import com.alipay.sdk.OooO0O0.report.ReportApi;

public class ReportClientFactory {
	public ReportClientFactory() {
	}

	public static String nullString(){
		return null;
	}

	public static DataReporter getReporter(Context context, String apiKey) {
		if (context == null) {
			return null;
		}
		return ReportClient.getInstance(context, apiKey);
	}

	public static ReportApi getConfig(Context context, String apiKey) {
		if (context == null) {
			return null;
		}
		return com.alipay.sdk.OooO0O0.report.ReportClient.getInstance(context, apiKey);
	}
}
