/*
 * Turns millisecond timestamps, second counts and Dates into short display texts for chat screens
 * and lists. Every method stands alone and keeps no state between calls. Each call builds its own
 * SimpleDateFormat with the China locale, so no formatter is ever shared between calls. Relative
 * texts compare against the device clock at the moment of the call.
 */
package com.tencent.qcloud.tim.uikit.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Time texts for chat and lists. */
public class DateTimeUtil {
    /**
     * Millisecond spans that dateDiff compares against; DAY works out to 86,400,000.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** Seconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String formatSecondsTo00(long seconds) {
        // Example: 3725 s gives h 1, m 2, s 5, so "01:02:05"; 125 s gives "02:05". Hours have no
        // upper cap, so 360000 s prints "100:00:00".
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s) : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** How long ago a time in milliseconds was: 刚刚, N分钟前, N小时前, N天前, or the date. */
    public static String dateDiff(long timeMillis) {
        // A time in the future gives a negative diff, which falls into the first branch and shows
        // 刚刚.
        long diff = System.currentTimeMillis() - timeMillis;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division truncates, so 119 s ago still shows "1分钟前" and 23 h 59 min ago
            // shows "23小时前".
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            // Up to 29 days and 23 hours this still shows "29天前"; from 30 days on, the absolute
            // date below is shown instead.
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timeMillis));
    }

    /** Day of month of a time in milliseconds, two digits. */
    public static String getTimeDay(long timeMillis) {
        return new SimpleDateFormat("dd", Locale.CHINA).format(new Date(timeMillis));
    }

    /** Month of a time in milliseconds, as "N月". */
    public static String getTimeMonth(long timeMillis) {
        return new SimpleDateFormat("M月", Locale.CHINA).format(new Date(timeMillis));
    }

    /** A message time: "HH:mm" today, "昨天 HH:mm", "MM-dd HH:mm" this year, else with the year. */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        // The year is checked first so that the DAY_OF_YEAR comparisons below only compare days of
        // one year; Dec 31 seen on Jan 1 therefore shows the full date, not 昨天.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR) == 1) {
            pattern = "昨天 HH:mm";
        } else {
            pattern = "MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
