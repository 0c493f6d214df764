/*
 * Builds "[tag] key:value,key:value" debug strings and writes them to the Android log under the
 * fixed tag "OpenId", but only while the shared static enabled flag is true.
 */
package com.alipay.sdk.oaid.log;

import android.util.Log;

/**
 * a simple log helper.
 */
public class OaidLog {

    public static boolean enabled = false;

    public static String formatPair(Object key, Object value) {
        return String.format("%s:%s",
                key == null ? "" : key,
                value == null ? "" : value);
    }

    /**
     * Returns "" only when both tag and kvPairs are null; a null tag alone becomes "[-] ".
     */
    public static String formatMessage(String tag, Object... kvPairs) {
        if (tag == null && kvPairs == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("[%s] ", tag == null ? "-" : tag));
        if (kvPairs != null) {
            int paramSize = kvPairs.length;
            int i;
            // The loop reads two slots per pass: kvPairs[i++] takes the key and kvPairs[i] the
            // value, then the loop's own i++ moves past the pair. For example, ("t", "a", 1, "b")
            // gives "[t] a:1," after the first pass.
            for (i = 0; i + 1 < kvPairs.length; i++) {
                builder.append(formatPair(kvPairs[i++], kvPairs[i]));
                if (i < paramSize - 1) {
                    builder.append(",");
                }
            }
            // An odd trailing element has no partner and is appended raw, so the example above
            // ends as "[t] a:1,b".
            if (i == kvPairs.length - 1) {
                builder.append(kvPairs[i]);
            }
        }
        return builder.toString();
    }

    public static void debug(String tag, Object... kvPairs) {
        if (enabled) {
            Log.d("OpenId", formatMessage(tag, kvPairs));
        }
    }
}
