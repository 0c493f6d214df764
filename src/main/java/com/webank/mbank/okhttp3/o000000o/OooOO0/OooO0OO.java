package com.webank.mbank.okhttp3.o000000o.OooOO0;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

/**
 * The fork's Platform: gives a TLS context.
 */
public class OooO0OO {
    private static final OooO0OO PLATFORM = new OooO0OO();

    public static OooO0OO OooOO0o() {
        return PLATFORM;
    }

    public SSLContext OooOOO0() {
        try {
            return SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("No TLS provider", e);
        }
    }
}
