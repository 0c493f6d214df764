/*
 * Formats Unix timestamps, given in seconds or milliseconds, with a SimpleDateFormat in the
 * Chinese locale.
 */
package com.velrilix.xunban.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeFormatUtils {
    public static String formatTimestamp(String format, Long timestamp) {
        return formatTimestamp(new SimpleDateFormat(format, Locale.CHINA), timestamp);
    }

    public static String formatTimestamp(SimpleDateFormat dateFormat, Long timestamp) {
        // Null, zero and negative timestamps give an empty string.
        if (timestamp == null || timestamp <= 0) {
            return "";
        }
        // A value with exactly 13 digits is taken as milliseconds. Any other length is read as
        // seconds and multiplied by 1000, so the 10-digit 1600000000 becomes 1600000000000.
        long realTimestamp = timestamp, lenLimit = ("" + timestamp).length();
        if (lenLimit != 13) {
            realTimestamp = timestamp * 1000;
        }
        return dateFormat.format(new Date(realTimestamp));
    }
}
