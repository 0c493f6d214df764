/*
 * Adds string fields to the base result and maps them to defaulted values and a numeric status
 * code.
 */
package com.alipay.sdk.OooO0O0.model;

import com.alipay.sdk.util.crypto.StringUtils2;

public class ResultDetail extends ResultBase {
	public String subCode = "";
	public String content;
	public String flag;
	public String extra;
	public String memo;
	public String detail;
	public String value;
	public String sign;
	public String message;

	public String getValue() {
		if(this.value == null){
			// A missing value reads as "0".
			return "0";
		}else{
			return value;
		}
	}

	public boolean isFlag() {
		return "1".equals(this.flag);
	}

	/**
	 * Success gives 1, or 2 when StringUtils2.isBlank(detail) holds; failure gives 3 for
	 * APPKEY_ERROR, otherwise 2.
	 */
	public int getStatusCode() {
		if (this.success) {
			if (StringUtils2.isBlank(this.detail)) {
				return 2;
			}
			return 1;
		} else {
			if ("APPKEY_ERROR".equals(this.resultCode)) {
				return 3;
			}
			return 2;
		}
	}
}
