package com.webank.mbank.wehttp2;

import com.webank.mbank.okhttp3.OooO_2;
import com.webank.mbank.okhttp3.o00Ooo;
import com.webank.mbank.okhttp3.oo0o0Oo;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(WeHttpClient httpClient, String method, String url) {
        super(httpClient, method, url);
    }

    @Override
    protected OooO_2 createCall() {
        o00Ooo request = buildRequest().OooO();
        oo0o0Oo.OooO00o builder = requestBuilder;
        builder.OooO0oo(request);
        builder.OooO0Oo(method, null);
        builder.OooO0o(RequestTag.class, new RequestTag(config.getConfig().getLogFormatter()
            .format(request, requestBuilder.OooO0oO())));
        return config.getClient().OooOo00(requestBuilder.OooO00o());
    }
}
