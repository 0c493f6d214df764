// Stand-in for okhttputils (not served): runs a built request asynchronously on OkHttp; the callback's
// onBefore, results and onAfter run on the main thread, parsing runs on the OkHttp thread.
package com.zhy.http.okhttp.request;

import androidx.annotation.NonNull;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private final int id;
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    /**
     * The stub posts onBefore to the main thread, so it runs after execute returns, whereas
     * okhttputils calls onBefore directly on the thread that calls execute.
     */
    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        call = utils.getOkHttpClient().newCall(request);
        final Callback<T> cb = callback != null ? callback : Callback.emptyCallback();
        utils.post(() -> cb.onBefore(request, id));
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call c, @NonNull IOException e) {
                fail(utils, cb, c, e);
            }

            @Override
            public void onResponse(@NonNull Call c, @NonNull Response response) {
                try {
                    if (c.isCanceled()) {
                        fail(utils, cb, c, new IOException("Canceled!"));
                    } else if (!response.isSuccessful()) {
                        fail(utils, cb, c, new IOException("request failed, response's code is : " + response.code()));
                    } else {
                        final T result = cb.parseNetworkResponse(response, id);
                        utils.post(() -> {
                            cb.onResponse(result, id);
                            cb.onAfter(id);
                        });
                    }
                } catch (Exception e) {
                    fail(utils, cb, c, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> void fail(OkHttpUtils utils, Callback<T> cb, Call c, Exception e) {
        utils.post(() -> {
            cb.onError(c, e, id);
            cb.onAfter(id);
        });
    }
}
