/*
 * Every entry point first normalises its input with toMillis. It then either formats the time
 * directly or buckets its age against the current clock. A new SimpleDateFormat is made on each
 * call, so no formatter instance is shared.
 */
package com.velrilix.xunban.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts for lists and chat. Timestamps may come in seconds or milliseconds; values below
 * 10^12 are taken as seconds.
 */
public class DateFormatter {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static long toMillis(long time) {
        // Example: 1700000000 is below 10^12, so it is taken as seconds and becomes 1700000000000
        // ms.
        return time < 1000000000000L ? time * 1000 : time;
    }

    /** Milliseconds as "mm:ss", e.g. 65000 gives "01:05". */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Minutes are not folded into hours, so 3725000 ms gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatTimestamp(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(toMillis(time)));
    }

    /** "刚刚", "5分钟前", "3小时前", "2天前", then the date. */
    public static String formatRelativeTime(long time) {
        long millis = toMillis(time);
        // A future time gives a negative difference, which falls into the "刚刚" branch.
        long diff = (System.currentTimeMillis() - millis) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            // Integer division floors, so 119 seconds reads as 1 minute.
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 86400 * 30) {
            // Covers ages up to 29 days; from 30 days (2592000 s) on, the date is shown.
            return diff / 86400 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** A number string or "yyyy-MM-dd HH:mm:ss"; any other text is shown as it is. */
    public static String formatRelativeTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            // trim applies only to the numeric attempt; the date pattern is parsed from the
            // untrimmed text.
            return formatRelativeTime(Long.parseLong(time.trim()));
        } catch (NumberFormatException e) {
            try {
                return formatRelativeTime(new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(time).getTime());
            } catch (ParseException ex) {
                return time;
            }
        }
    }

    /** Today "HH:mm", yesterday "昨天 HH:mm", this year "MM-dd", else "yyyy-MM-dd". */
    public static String formatChatTime(long time) {
        if (time <= 0) {
            return "";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(toMillis(time));
        Calendar now = Calendar.getInstance();
        String pattern;
        // The year is checked first, so Dec 31 seen on Jan 1 shows the full date, not "昨天".
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            // A day difference of 2 or more, or a negative one for a future time, falls through to
            // "MM-dd".
            pattern = days == 0 ? "HH:mm" : days == 1 ? "昨天 HH:mm" : "MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(then.getTime());
    }
}
