package com.webank.mbank.wehttp2;

import android.util.Log;

import com.webank.mbank.okhttp3.o000OOo;
import com.webank.mbank.okhttp3.oo000o;
import com.webank.mbank.okhttp3.oo0o0Oo;

import java.io.IOException;

/**
 * Logging interceptor: at BASIC and above it logs each request and its status; at BODY also the
 * response text.
 */
public class WeLog implements oo000o {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public interface Logger {
        void log(String message);
    }

    /** Gives the prefix of a request's log lines. */
    public interface LogFormatter {
        String format(com.webank.mbank.okhttp3.o00Ooo request, Object request_create_obj);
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
    public o000OOo OooO00o(OooO00o chain) throws IOException {
        oo0o0Oo request = chain.OooO00o();
        if (level == Level.NONE) {
            return chain.OooO0Oo(request);
        }
        RequestTag tag = request.OooO0oo(RequestTag.class);
        String prefix = showTag && tag != null ? tag.getValue() : "";
        logger.log(prefix + "--> request");
        long start = System.currentTimeMillis();
        o000OOo response = chain.OooO0Oo(request);
        logger.log(prefix + "<-- " + response.OooO0OO() + " " + response.OooO() + " ("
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
