// Stand-in for FaceUnity core SDK com.faceunity.core.utils.FULogger.
package com.faceunity.core.utils;

import android.util.Log;

/**
 * SDK log with a level filter; messages below the level are dropped.
 */
public class FULogger {
    public enum LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, OFF }

    public static LogLevel logLevel = LogLevel.OFF;

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static void e(String tag, String msg) {
        if (logLevel.ordinal() <= LogLevel.ERROR.ordinal()) {
            Log.e(tag, msg);
        }
    }
}
