package com.webank.mbank.okhttp3;

import java.util.List;

import okhttp3.HttpUrl;

/**
 * The fork's HttpUrl: parse, path segments and a builder for query parameters.
 */
public final class o00Ooo {
    final HttpUrl url;

    o00Ooo(HttpUrl url) {
        this.url = url;
    }

    /** Parses an http or https url; null when it is not one. */
    public static o00Ooo OooOo(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed == null ? null : new o00Ooo(parsed);
    }

    public OooO00o OooOo0O() {
        return new OooO00o(url.newBuilder());
    }

    public List<String> OooOoO0() {
        return url.pathSegments();
    }

    @Override
    public String toString() {
        return url.toString();
    }

    public static final class OooO00o {
        private final HttpUrl.Builder builder;

        OooO00o(HttpUrl.Builder builder) {
            this.builder = builder;
        }

        /** Adds a query parameter. */
        public OooO00o OooO0o0(String name, String value) {
            builder.addQueryParameter(name, value);
            return this;
        }

        public o00Ooo OooO() {
            return new o00Ooo(builder.build());
        }
    }
}
