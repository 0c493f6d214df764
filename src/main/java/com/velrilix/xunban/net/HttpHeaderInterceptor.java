/*
 * An OkHttp interceptor that rebuilds every outgoing request so the caller's header map replaces
 * matching headers, while the original User-Agent is dropped. The method and body are kept.
 */
package com.velrilix.xunban.net;

import java.io.IOException;
import java.util.Map;

import okhttp3.Response;
import okhttp3.Request;
import okhttp3.Interceptor;

public class HttpHeaderInterceptor implements Interceptor {
    /**
     * The map is read on every request, so later changes to it take effect, and it must not be
     * null.
     */
    private Map<String, String> mHeader;

    public HttpHeaderInterceptor(Map<String, String> header) {
        this.mHeader = header;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // The User-Agent is dropped first, so any User-Agent sent comes from the map rather than
        // from the original request.
        builder.removeHeader("User-Agent");

        for (Map.Entry<String, String> stringStringEntry : mHeader.entrySet()) {
            builder.header(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        builder.method(request.method(), request.body());
        return chain.proceed(builder.build());
    }
}
