// Stand-in for Qiyu's Base64Utils (not served): plain Base64 without line breaks.
package com.qiyukf.module.log.encrypt.utils;

import android.util.Base64;

public final class Base64Utils {
    private Base64Utils() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
