package com.velrilix.xunban.net;

import java.io.IOException;
import java.util.Map;

import okhttp3.o000000O;
import okhttp3.o000OOo;
import okhttp3.o0Oo0oo;

public class HttpHeaderInterceptor implements o0Oo0oo {
    private Map<String, String> mHeader;

    public HttpHeaderInterceptor(Map<String, String> header) {
        this.mHeader = header;
    }

    @Override
    public o000000O intercept(o0Oo0oo.OooO00o chain) throws IOException {
        o000OOo request = chain.OooO00o();
        o000OOo.OooO00o builder = request.OooO0oo();
        builder.OooOOOO("User-Agent");

        for (Map.Entry<String, String> stringStringEntry : mHeader.entrySet()) {
            builder.OooO(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        builder.OooOO0O(request.OooO0oO(), request.OooO00o());
        return chain.OooO0OO(builder.OooO0O0());
    }
}
