// Stand-in for okhttputils (not served): GET request builder.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        // Unlike the library's GetBuilder, no query params or headers are added.
        Request.Builder b = new Request.Builder().url(url).get();
        if (tag != null) {
            b.tag(tag);
        }
        return new RequestCall(b.build(), id);
    }
}
