package com.webank.mbank.wehttp2;

import okhttp3.Interceptor;

/**
 * Interceptor set on a WeConfig and added to its client.
 */
public interface WeNetworkInterceptor extends Interceptor {
}
