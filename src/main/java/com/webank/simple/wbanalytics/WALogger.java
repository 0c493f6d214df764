/*
 * Forwards a message to android.util.Log only when no sink is set and the current level is at or
 * below the message's priority. The message goes through String.format only when parameters are
 * given. Any supplied Throwable is then passed to the error handler. The level, sink and handler
 * are shared process-wide.
 */
package com.webank.simple.wbanalytics;

import android.util.Log;

public class WALogger {
    private static LogSink sink;
    private static int level;
    private static ErrorHandler handler;

    public interface ErrorHandler {
        void onError(boolean severity, Throwable tr);
    }

    public static abstract class LogSink {
        public LogSink() {
        }
    }

    static {
        // The static block then calls silence, so the effective starting level is 10. That is
        // above every Log priority, so nothing is logged until setLevel lowers it.
        level = Log.ERROR;
        handler = new WALogger.ErrorHandler() {
            @Override
            public final void onError(boolean severity, Throwable tr) {
                // The default handler prints the stack trace only when severity is false; the
                // logging methods here always pass true.
                if (tr != null && !severity) {
                    tr.printStackTrace();
                }
            }
        };
        WALogger.silence();
    }

    public static void silence() {
        level = 10;
    }

    public static void debug(String tag, String fmt, Object... params) {
        WALogger.debugWithThrowable(tag, null, fmt, params);
    }

    public static void debugWithThrowable(String tag, Throwable tr, String fmt, Object... params) {
        String tagStr = WALogger.tagFor(tag);
        // Debug messages pass only at a level of 3 (Log.DEBUG) or below. The default error level 6
        // and the silenced level 10 both drop them.
        if (sink == null && level <= Log.DEBUG) {
            // With no params, fmt is logged verbatim and a literal % in it is not parsed. With
            // params, fmt must be a valid format string.
            Log.d(tagStr, params.length <= 0 ? fmt
                    : String.format(fmt, params), tr);
            WALogger.notifyHandler(true, tr);
        }
    }

    public static void warn(String tag, String fmt, Object... params) {
        WALogger.warnWithThrowable(tag, null, fmt, params);
    }

    public static void warnWithThrowable(String tag, Throwable tr, String fmt, Object... params) {
        String tagStr = WALogger.tagFor(tag);
        if (sink == null && level <= Log.WARN) {
            Log.w(tagStr, params.length <= 0 ? fmt
                    : String.format(fmt, params), tr);
            WALogger.notifyHandler(true, tr);
        }
    }

    public static void error(String tag, String fmt, Object... params) {
        WALogger.errorWithThrowable(tag, null, fmt, params);
    }

    public static void errorWithThrowable(String tag, Throwable tr, String fmt, Object... params) {
        String tagStr = WALogger.tagFor(tag);
        if (sink == null && level <= Log.ERROR) {
            Log.e(tagStr, params.length <= 0 ? fmt
                    : String.format(fmt, params), tr);
            WALogger.notifyHandler(true, tr);
        }
    }

    private static String tagFor(String customTag) {
        // A null tag gives "WALogger", while a tag of "Net" gives "WALogger-Net".
        return customTag == null ? "WALogger"
                : "WALogger" + '-' + customTag;
    }

    private static void notifyHandler(boolean severity, Throwable tr) {
        // The handler is called only when a Throwable was supplied.
        if (handler != null && tr != null) {
            handler.onError(severity, tr);
        }
    }

    public static void setLevel(int level) {
        WALogger.level = level;
    }
}
