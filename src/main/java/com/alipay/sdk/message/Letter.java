/*
 * Holds a message's envelope and body strings; getBodyJson parses the body into a JSON object on
 * demand.
 */
package com.alipay.sdk.message;

import android.text.TextUtils;

import com.alipay.sdk.util2.LogUtil;

import org.json.JSONObject;

/**
 * 明文信息
 */
public final class Letter {
	// 信息头
	public final String envelope;

	// 信息体
	public final String body;

	public Letter(String aEnvelope, String aBody) {
		envelope = aEnvelope;
		body = aBody;
	}

	/**
	 * 获取信息体
	 */
	public String getBody() {
		return body;
	}

	/**
	 * 获取信息头
	 */
	public String getEnvelope() {
		return envelope;
	}

	public JSONObject getBodyJson() {
		JSONObject ret = null;

		// A null or empty body returns null, and invalid JSON is logged and also returns null, so
		// callers get null rather than an exception.
		if (TextUtils.isEmpty(body))
			return ret;

		try {
			ret = new JSONObject(body);
		} catch (Exception e) {
			LogUtil.logThrowable(e);
		}

		return ret;
	}

	@Override
	public String toString() {
		return String.format("<Letter envelop=%s body=%s>", envelope, body);
	}
}
