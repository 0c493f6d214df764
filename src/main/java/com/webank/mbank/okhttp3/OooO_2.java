package com.webank.mbank.okhttp3;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The fork's Call: runs the request asynchronously.
 */
public final class OooO_2 {
    private final Call call;

    OooO_2(Call call) {
        this.call = call;
    }

    /** Enqueues the call. */
    public void o0OoOo0(final OooOO0_2 callback) {
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call c, Response response) {
                try {
                    callback.OooO00o(OooO_2.this, new o000OOo(response));
                } finally {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call c, IOException e) {
                callback.OooO0O0(OooO_2.this, e);
            }
        });
    }
}
