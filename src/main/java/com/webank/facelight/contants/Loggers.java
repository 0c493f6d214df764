/*
 * Adapters that forward log calls from the face-liveness library and the camera library into
 * WLogger, keeping the same level. YTLogger passes each tag and message straight through.
 * cameraLogProxy formats the message with its arguments and then logs the throwable's stack trace
 * as a separate entry.
 */
package com.webank.facelight.contants;

import app.camera.sdk.core.log.DebugLog;

import android.util.Log;

import com.tencent.youtufacelive.tools.YTFaceLiveLogger;
import com.webank.normal.tools.WLogger;

public class Loggers {

    /**
     * Each of the five levels maps one-to-one onto the WLogger method of the same letter, with tag
     * and message unchanged.
     */
    public static class YTLogger implements YTFaceLiveLogger.IFaceLiveLogger{

        @Override
        public void d(String s, String s1) {
            WLogger.d(s,s1);
        }

        @Override
        public void e(String s, String s1) {
            WLogger.e(s,s1);
        }

        @Override
        public void i(String s, String s1) {
            WLogger.i(s,s1);
        }

        @Override
        public void v(String s, String s1) {
            WLogger.v(s,s1);
        }

        @Override
        public void w(String s, String s1) {
            WLogger.w(s,s1);
        }
    }


    /**
     * Routes camera log output to WLogger.
     */
    public static DebugLog.LogDelegate cameraLogProxy = new DebugLog.LogDelegate() {
        @Override
        public void error(String logTag, Throwable tr, String msg, Object... args) {
            // msg is run through String.format, so any % in it is read as a format specifier
            // against args.
            WLogger.e(logTag,String.format(msg, args));
            // Every call writes two entries at the same level: the formatted message, then the
            // stack trace of tr.
            WLogger.e(logTag, Log.getStackTraceString(tr));
        }

        @Override
        public void info(String logTag, Throwable tr, String msg, Object... args) {
            WLogger.i(logTag,String.format(msg, args));
            WLogger.i(logTag, Log.getStackTraceString(tr));
        }

        @Override
        public void verbose(String logTag, Throwable tr, String msg, Object... args) {
            WLogger.v(logTag,String.format(msg, args));
            WLogger.v(logTag, Log.getStackTraceString(tr));
        }

        @Override
        public void warn(String logTag, Throwable tr, String msg, Object... args) {
            WLogger.w(logTag,String.format(msg, args));
            WLogger.w(logTag, Log.getStackTraceString(tr));
        }
        @Override
        public void debug(String logTag, java.lang.Throwable tr, String msg, java.lang.Object... args) {
            WLogger.d(logTag,String.format(msg, args));
            WLogger.d(logTag, android.util.Log.getStackTraceString(tr));
        }


    };
}
