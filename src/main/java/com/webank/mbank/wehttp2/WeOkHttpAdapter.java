/*
 * An OkHttp interceptor type; WeConfig.enableRetry places one first in the interceptor list.
 */
package com.webank.mbank.wehttp2;

public interface WeOkHttpAdapter extends okhttp3.Interceptor {
}
