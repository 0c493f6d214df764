package com.webank.mbank.wehttp2;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(WeHttpClient httpClient, String method, String url) {
        super(httpClient, method, url);
    }

    @Override
    protected Call createCall() {
        HttpUrl request = buildRequest().build();
        Request.Builder builder = requestBuilder;
        builder.url(request);
        builder.method(method, null);
        // No untyped tag is ever set on the builder, so the formatter is given none.
        builder.tag(RequestTag.class, new RequestTag(config.getConfig().getLogFormatter()
            .format(request, null)));
        return config.getClient().newCall(requestBuilder.build());
    }
}
