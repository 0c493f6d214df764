package com.webank.mbank.okhttp3;

import okhttp3.MediaType;

/**
 * The fork's MediaType, with the types the requests use.
 */
public final class o00oO0o {
    public static final o00oO0o OooO0oO = of("image/png");
    public static final o00oO0o OooO0oo = of("image/jpeg");
    public static final o00oO0o OooO = of("image/gif");
    public static final o00oO0o OooOOO0 = of("application/octet-stream");
    public static final o00oO0o OooOO0O = of("application/x-www-form-urlencoded");
    public static final o00oO0o OooOO0 = of("application/json; charset=utf-8");
    public static final o00oO0o OooOO0o = of("multipart/form-data");

    final MediaType mediaType;

    o00oO0o(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    private static o00oO0o of(String type) {
        return new o00oO0o(MediaType.parse(type));
    }

    /** The top-level type, e.g. "multipart". */
    public String OooO0o() {
        return mediaType.type();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof o00oO0o && mediaType.equals(((o00oO0o) o).mediaType);
    }

    @Override
    public int hashCode() {
        return mediaType.hashCode();
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
