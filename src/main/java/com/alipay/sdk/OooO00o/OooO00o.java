/*
 * Implementations receive each log line as one string.
 */
package com.alipay.sdk.OooO00o;

/**
 * Sink for SDK log lines (LogUtil.logger).
 */
public interface OooO00o {
    void OooO00o(String line);
}
