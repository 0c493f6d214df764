package com.webank.mbank.okhttp3;

import okhttp3.Request;

/**
 * The fork's Request: headers, tags and a builder.
 */
public final class oo0o0Oo {
    final Request request;

    oo0o0Oo(Request request) {
        this.request = request;
    }

    public o00Oo0 OooO0Oo() {
        return new o00Oo0(request.headers());
    }

    /** The tag stored under the given type, or null. */
    public <T> T OooO0oo(Class<? extends T> type) {
        return request.tag(type);
    }

    public static final class OooO00o {
        private final Request.Builder builder = new Request.Builder();
        private Object tag;

        /** Adds a header. */
        public OooO00o OooO0O0(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public OooO00o OooO0oo(o00Ooo url) {
            builder.url(url.url);
            return this;
        }

        public OooO00o OooO0Oo(String method, o0O0O00 body) {
            builder.method(method, body == null ? null : body.body);
            return this;
        }

        public <T> OooO00o OooO0o(Class<? super T> type, T value) {
            builder.tag(type, value);
            return this;
        }

        /** The untyped tag, null unless one was set. */
        public Object OooO0oO() {
            return tag;
        }

        public oo0o0Oo OooO00o() {
            return new oo0o0Oo(builder.build());
        }
    }
}
