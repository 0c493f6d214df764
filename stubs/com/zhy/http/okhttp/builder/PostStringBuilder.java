// Stand-in for okhttputils (not served): POST of a string body (text/plain by default).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    /**
     * Fixed here, whereas the library's builder lets mediaType() replace it, for example with
     * JSON.
     */
    private final MediaType mediaType = MediaType.get("text/plain;charset=utf-8");

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        Request.Builder b = new Request.Builder().url(url)
                .post(RequestBody.create(content == null ? "" : content, mediaType));
        if (tag != null) {
            b.tag(tag);
        }
        return new RequestCall(b.build(), id);
    }
}
