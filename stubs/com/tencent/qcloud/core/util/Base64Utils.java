// Stand-in for Tencent qcloud-core (COS SDK, not served): Base64 of bytes.
package com.tencent.qcloud.core.util;

import java.util.Base64;

public class Base64Utils {
    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /** Line breaks and other characters outside the alphabet are skipped. */
    public static byte[] decode(String data) {
        return Base64.getMimeDecoder().decode(data);
    }
}
