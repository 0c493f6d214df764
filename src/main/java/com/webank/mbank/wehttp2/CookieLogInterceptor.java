/*
 * Logs the Cookie request headers when the shared WeLog level is HEADERS or BODY, prefixing each
 * line with the request's RequestTag value when tags are shown. WeConfig registers it as a network
 * interceptor, where cookies added by OkHttp itself are visible.
 */
package com.webank.mbank.wehttp2;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieLogInterceptor implements Interceptor {
    private WeLog log;

    public CookieLogInterceptor(WeLog log) {
        this.log = log;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (log.level == WeLog.Level.HEADERS || log.level == WeLog.Level.BODY) {
            Request request = chain.request();
            Headers headers = request.headers();
            for (int i = 0; i < headers.size(); i++) {
                String name = headers.name(i);
                // Exact, case-sensitive match, so a header spelled differently is not logged.
                if ("Cookie".equals(name)) {
                    RequestTag tag = request.tag(RequestTag.class);
                    log.logger.log((log.showTag && tag != null ? tag.getValue() : "") + name + ":" +
                        headers.value(i));
                }
            }
        }
        return chain.proceed(chain.request());
    }
}
