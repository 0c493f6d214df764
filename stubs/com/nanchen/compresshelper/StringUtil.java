// Stand-in for CompressHelper's StringUtil (com.nanchen:CompressHelper, not served).
package com.nanchen.compresshelper;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
