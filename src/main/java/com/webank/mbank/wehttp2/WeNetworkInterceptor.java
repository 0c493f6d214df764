package com.webank.mbank.wehttp2;

import com.webank.mbank.okhttp3.oo000o;

/**
 * Interceptor set on a WeConfig and added to its client.
 */
public interface WeNetworkInterceptor extends oo000o {
}
