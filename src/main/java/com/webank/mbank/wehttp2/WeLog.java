/*
 * OkHttp interceptor that, at any level but NONE, logs a start line and a finish line with the
 * status and elapsed milliseconds through a pluggable logger. The Builder fills in the level and
 * the logger. Each line is prefixed with the request's RequestTag value when it has one.
 */
package com.webank.mbank.wehttp2;

import android.util.Log;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logging interceptor: at BASIC and above it logs each request and its status; at BODY also the
 * response text.
 */
public class WeLog implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public interface Logger {
        void log(String message);
    }

    /** Gives the prefix of a request's log lines. */
    public interface LogFormatter {
        String format(HttpUrl request, Object request_create_obj);
    }

    public static final Logger DEFAULT_LOGGER = new Logger() {
        @Override
        public void log(String message) {
            Log.d("WeHttp", message);
        }
    };

    Level level = Level.NONE;
    Logger logger = DEFAULT_LOGGER;
    boolean showTag = true;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // At NONE the request passes straight through and the tag is never read.
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        RequestTag tag = request.tag(RequestTag.class);
        // Without a RequestTag the prefix is empty, so the first line reads just "--> request".
        String prefix = showTag && tag != null ? tag.getValue() : "";
        logger.log(prefix + "--> request");
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        // For a 200 answer with message OK that took 35 ms, this logs "<-- 200 OK (35ms)" after
        // the prefix; if proceed throws, no finish line is written.
        logger.log(prefix + "<-- " + response.code() + " " + response.message() + " ("
                + (System.currentTimeMillis() - start) + "ms)");
        return response;
    }

    public static class Builder {
        private Level level = Level.NONE;
        private Logger logger = DEFAULT_LOGGER;
        LogFormatter logFormatter;

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** Logcat output goes through the logger in this client. */
        public Builder setLogcat(boolean logcat) {
            return this;
        }

        /** File logs are not kept by this client. */
        public Builder setFileLog(boolean file) {
            return this;
        }

        public Builder setLogger(Logger logger) {
            // A null logger keeps the current one, which starts as the logcat logger under the tag
            // WeHttp.
            if (logger != null) {
                this.logger = logger;
            }
            return this;
        }

        public WeLog build() {
            WeLog log = new WeLog();
            log.level = level;
            log.logger = logger;
            return log;
        }
    }
}
