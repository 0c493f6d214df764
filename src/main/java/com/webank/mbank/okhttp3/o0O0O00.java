package com.webank.mbank.okhttp3;

import java.io.File;

import okhttp3.RequestBody;

/**
 * The fork's RequestBody: from a file, bytes or a string.
 */
public class o0O0O00 {
    final RequestBody body;

    o0O0O00(RequestBody body) {
        this.body = body;
    }

    private static okhttp3.MediaType type(o00oO0o mediaType) {
        return mediaType == null ? null : mediaType.mediaType;
    }

    public static o0O0O00 OooO0OO(o00oO0o mediaType, File file) {
        return new o0O0O00(RequestBody.create(type(mediaType), file));
    }

    public static o0O0O00 OooO0o0(o00oO0o mediaType, byte[] content) {
        return new o0O0O00(RequestBody.create(type(mediaType), content));
    }

    public static o0O0O00 OooO0Oo(o00oO0o mediaType, String content) {
        return new o0O0O00(RequestBody.create(type(mediaType), content));
    }
}
