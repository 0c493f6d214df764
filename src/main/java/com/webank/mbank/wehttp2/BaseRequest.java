/*
 * Shared request machinery. It holds the method, URL and client config, lets subclasses build the
 * OkHttp Call in createCall, and runs that Call asynchronously. enqueue wraps the listener in a
 * DispatchCallback. doEnqueue then fires onStart and hands the Call to OkHttp. The answer is
 * delivered as the raw Response, a String or a JSON-converted object, followed by onFinish. Calls
 * like addHeader must come before the first enqueue, because that is when the Call and its URL are
 * built.
 */
package com.webank.mbank.wehttp2;

import com.webank.mbank.wejson.WeJsonException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> implements WeReq {

    protected String method;

    protected String url;

    protected WeHttpClient config;

    /**
     * Created lazily by getCall and then reused, so createCall runs at most once per request
     * object.
     */
    private Call call;

    protected Map<String, String> headers;
    protected Request.Builder requestBuilder;

    public BaseRequest(WeHttpClient config, String method, String url) {
        this.config = config;
        this.method = method;
        this.url = url;

        requestBuilder = new Request.Builder();

        // Default headers become real HTTP headers here. Extra and per-request entries are only
        // added later by buildRequest, as URL query parameters.
        copyHeaders(requestBuilder, config.getConfig().getDefaultHeaders());
    }

    private void copyHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers == null || headers.size() == 0) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }

    }

    private Call getCall() {
        if (call == null) {
            call = createCall();
        }
        return call;
    }

    protected abstract Call createCall();

    public <T> WeReq enqueue(Listener<T> listener) {
        boolean postOnSuccess = CallbackTypeResolver.shouldPostOnSuccess(listener);
        boolean postOnFailure = CallbackTypeResolver.shouldPostOnFailed(listener);
        boolean postOnFinish = CallbackTypeResolver.shouldPostOnFinish(listener);
        // The three flags decide, per callback, whether DispatchCallback calls the listener
        // directly or posts through WeHttpClient.postToMain. The resolved class chooses how
        // doEnqueue converts the body.
        return doEnqueue(CallbackTypeResolver.resolveCallbackClass(listener), new DispatchCallback(this, listener, postOnFinish, postOnSuccess, postOnFailure));
    }

    public final R addHeader(String name, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        // Null or blank names are ignored. A repeated name overwrites, so
        // addHeader("a","1").addHeader("a","2") keeps only a=2.
        if (name == null || name.trim().equals("")) {
            return (R) this;
        }
        headers.put(name, value);
        return (R) this;
    }

    protected final Request.Builder getRequestBuilder() {
        return requestBuilder;
    }

    protected final HttpUrl.Builder buildRequest() {
        // HttpUrl.parse returns null for a malformed resolved URL, and newBuilder then throws
        // NullPointerException. Config extra entries go in before per-request ones, and since
        // addQueryParameter appends, a shared name appears twice.
        HttpUrl.Builder builder = HttpUrl.parse(config.getConfig().resolveUrl(url))
                .newBuilder();
        addHeaders(builder, config.getConfig().getExtraHeaders());

        addHeaders(builder, headers);
        return builder;
    }

    private HttpUrl.Builder addHeaders(HttpUrl.Builder builder, Map<String, String> headers) {
        if (headers == null || headers.size() == 0) {
            return builder;
        }

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    private <T> WeReq doEnqueue(final Class<T> responseClass, final Callback<T> listener) {
        Call call = getCall();

        // onStart runs synchronously on the enqueueing thread, before the call is handed to
        // OkHttp.
        listener.onStart(this);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The response is closed once the listener has been told.
                try {
                    Object result = response;
                    // Asking for Response or Object hands over the raw response with no status
                    // check.
                    if (responseClass == Response.class || (responseClass == Object.class)) {
                        // 直接返回原始响应
                    } else if (response.code() < 200 || response.code() >= 300) {
                        notifyFailed(listener, ErrType.HTTP, response.code(), response.message(), null);
                        return;
                    } else {
                        String bodyStr;
                        try {
                            // A missing body reads as an empty string. A read error fails with
                            // ErrType.LOCAL and code -2.
                            bodyStr = response.body() == null ? "" : response.body().string();
                            result = bodyStr;
                        } catch (IOException e) {
                            notifyFailed(listener, ErrType.LOCAL, -2, e.getMessage(), e);
                            return;
                        }

                        if (responseClass != String.class) {
                            try {
                                // Any class other than String goes through the configured JSON
                                // converter, and a conversion error fails with ErrType.LOCAL and
                                // code -1.
                                result = config.getConfig().getJsonConverter().fromJson(bodyStr, responseClass);
                            } catch (WeJsonException e) {
                                // 交给 callback 处理具体错误
                                notifyFailed(listener, ErrType.LOCAL, -1, e.getMessage(), e);
                                return;
                            }
                        }
                    }
                    notifySuccess((T) result, listener);
                } finally {
                    response.close();
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {
                int errCode = getErrorCode(e);
                String msg = getErrorMessage(e);
                notifyFailed(listener, ErrType.NETWORK, errCode, msg, e);
            }

        });

        return this;
    }

    private int getErrorCode(IOException e) {
        return 0;
    }

    private String getErrorMessage(IOException e) {
        return e.getMessage();
    }

    /**
     * Both notify helpers call onFinish right after the outcome, and DispatchCallback relies on
     * that order to know which post flag applied.
     */
    private <T> void notifyFailed(Callback<T> listener, ErrType type, int errCode, String msg, IOException e) {
        listener.onFailed(BaseRequest.this, type, errCode, msg, e);
        listener.onFinish();
    }

    private <T> void notifySuccess(T result, Callback<T> listener) {
        listener.onSuccess(BaseRequest.this, result);
        listener.onFinish();
    }
}
