/*
 * Formats tagged log messages and passes them to the static logger, prefixed with a fixed tag and
 * a time of day. With no logger set, nothing is written. All four level methods produce the same
 * output, so the level is not recorded.
 */
package com.alipay.sdk.util2;

import com.alipay.sdk.OooO00o.OooO00o;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtil {

    public static OooO00o logger;


    public static void debug(String str, String str2) {
        writeLog(formatLog(str, str2));
    }

    /**
     * Null parts become empty strings: formatLog(null, "x") gives "[][x]".
     */
    public static String formatLog(String str, String str2) {
        return String.format("[%s][%s]", str == null ? "" : str, str2 == null ? "" : str2);
    }

    public static void writeLog(String str) {
        try {
            if (logger != null) {
                // hh is a 12-hour clock with no AM/PM mark, so 14:05:07.250 prints as
                // 02:05:07.250. Any exception thrown by the logger is swallowed.
                logger.OooO00o(String.format("[AlipaySDK] %s %s", new SimpleDateFormat("hh:mm:ss.SSS", Locale.getDefault()).format(new Date()), str));
            }
        } catch (Throwable th) {
        }
    }


    public static void error(String str, String str2, Throwable th) {
        writeLog(formatLog(str, str2) + " " + stackTraceToString(th));
    }

    public static void printException(Throwable th) {
        if (th != null) {
            try {
                writeLog(stackTraceToString(th));
            } catch (Throwable th2) {
            }
        }
    }


    public static void logThrowable(Throwable th) {
        printException(th);
    }

    public static void info(String str, String str2) {
        writeLog(formatLog(str, str2));
    }


    public static void warn(String str, String str2) {
        writeLog(formatLog(str, str2));
    }


    public static void verbose(String str, String str2) {
        writeLog(formatLog(str, str2));
    }

    /**
     * Returns the full stack trace text, including causes, exactly as printStackTrace writes it.
     */
    public static String stackTraceToString(Throwable th) {
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }
}
