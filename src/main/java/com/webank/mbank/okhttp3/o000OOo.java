package com.webank.mbank.okhttp3;

import java.io.IOException;

import okhttp3.Response;

/**
 * The fork's Response: status code, message and body.
 */
public final class o000OOo {
    final Response response;

    o000OOo(Response response) {
        this.response = response;
    }

    public int OooO0OO() {
        return response.code();
    }

    public String OooO() {
        return response.message();
    }

    public Body OooO00o() {
        return new Body(response);
    }

    /** The response body; read once. */
    public static final class Body {
        private final Response response;

        Body(Response response) {
            this.response = response;
        }

        public String OooO0oO() throws IOException {
            return response.body() == null ? "" : response.body().string();
        }
    }
}
