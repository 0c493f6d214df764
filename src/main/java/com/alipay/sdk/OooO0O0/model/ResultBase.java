/*
 * Base result holder that starts as a failure with an empty, non-null result code.
 */
package com.alipay.sdk.OooO0O0.model;

public class ResultBase {
	public boolean success = false;
	public String resultCode = "";
}
