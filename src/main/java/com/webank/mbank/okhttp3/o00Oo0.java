package com.webank.mbank.okhttp3;

import okhttp3.Headers;

/**
 * The fork's Headers: count, name and value by index.
 */
public final class o00Oo0 {
    private final Headers headers;

    o00Oo0(Headers headers) {
        this.headers = headers;
    }

    public int OooO0oo() {
        return headers.size();
    }

    public String OooO0o0(int index) {
        return headers.name(index);
    }

    public String OooO(int index) {
        return headers.value(index);
    }
}
