/*
 * Plain mutable holder of response fields with no logic; every field starts null.
 */
package com.alipay.sdk.OooO0O0.model;

import java.util.Map;

public class ResponseData {
	public String status;
	public String token;
	public Map<String, String> extras;
	public String message;
	public String signature;
	public String data;
	public String sessionId;
}
