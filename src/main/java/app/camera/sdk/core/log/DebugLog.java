/*
 * Static logging front end that builds a tag from an optional sub-tag and routes each message one
 * of two ways. If a delegate or sink is set, every message goes to it with its priority, raw
 * template and args, whatever the level. Otherwise it goes to android.util.Log only when its
 * priority is at least logLevel, formatted with String.format when args are given, and any
 * throwable is then passed to the error reporter. The static initializer calls disableLogging at
 * class load, so logLevel's ERROR starting value is replaced before any logging call.
 */
package app.camera.sdk.core.log;

@SuppressWarnings({"WeakerAccess", "unused"})
public class DebugLog {

    // Shared by setSink and setDelegate, so whichever was called last wins; setting null restores
    // the logcat path.
    private static LogDelegate delegate;
    private static int logLevel = android.util.Log.ERROR;
    // Default reporter prints the stack trace only for throwables flagged as not user-facing.
    private static ErrorReporter errorReporter = new ErrorReporter() {
        @Override
        public void report(boolean isUserFacing, Throwable throwable) {
            if (throwable != null && !isUserFacing) {
                throwable.printStackTrace();
            }
        }
    };

    static {
        disableLogging();
    }

    public static void setSink(LogSink sink) {
        delegate = sink;
    }

    public static void disableLogging() {
        // Above every log priority, so nothing reaches logcat without a delegate.
        logLevel = 10;
    }

    public static void debug(String subTag, String template, Object... args) {
        debugThrowable(subTag, null, template, args);
    }

    public static void debugThrowable(String subTag, Throwable t, String template, Object... args) {
        String tag = tagFor(subTag);
        if (delegate != null) {
            delegate.dispatch(android.util.Log.DEBUG, tag, t, template, args);
        }
        else if (logLevel <= android.util.Log.DEBUG) {
            // Formats only when args exist, so a template with no args is logged verbatim even if
            // it contains a percent sign.
            if (args.length > 0) {
                android.util.Log.d(tag, String.format(template, args), t);
            }
            else {
                android.util.Log.d(tag, template, t);
            }
            reportError(true, t);
        }
    }

    public static void error(String subTag, String template, Object... args) {
        errorThrowable(subTag, null, template, args);
    }

    public static void errorThrowable(String subTag, Throwable t, String template, Object... args) {
        String tag = tagFor(subTag);
        if (delegate != null) {
            delegate.dispatch(android.util.Log.ERROR, tag, t, template, args);
        }
        else if (logLevel <= android.util.Log.ERROR) {
            if (args.length > 0) {
                android.util.Log.e(tag, String.format(template, args), t);
            }
            else {
                android.util.Log.e(tag, template, t);
            }
            reportError(true, t);
        }
    }

    // Forwards only when both a reporter and a throwable exist, so plain messages never reach it.
    private static void reportError(boolean isUser, Throwable t) {
        if (errorReporter != null && t != null) {
            errorReporter.report(isUser, t);
        }
    }

    // Null gives the bare base tag; otherwise the sub-tag follows a hyphen, so "Preview" yields
    // the base tag plus "-Preview".
    private static String tagFor(String subTag) {
        if (subTag == null) {
            return "WeCamera";
        }
        else {
            return "WeCamera" + '-' + subTag;
        }

    }

    public static void info(String subTag, String template, Object... args) {
        infoThrowable(subTag, null, template, args);
    }

    public static void infoThrowable(String subTag, Throwable t, String template, Object... args) {
        String tag = tagFor(subTag);
        if (delegate != null) {
            delegate.dispatch(android.util.Log.INFO, tag, t, template, args);
        }
        else if (logLevel <= android.util.Log.INFO) {
            if (args.length > 0) {
                android.util.Log.i(tag, String.format(template, args), t);
            }
            else {
                android.util.Log.i(tag, template, t);
            }
            reportError(true, t);
        }
    }

    public static void setDelegate(LogDelegate delegate) {
        DebugLog.delegate = delegate;
    }

    public static void warn(String subTag, String template, Object... args) {
        warnThrowable(subTag, null, template, args);
    }

    public static void warnThrowable(String subTag, Throwable t, String template, Object... args) {
        String tag = tagFor(subTag);
        if (delegate != null) {
            delegate.dispatch(android.util.Log.WARN, tag, t, template, args);
        }
        else if (logLevel <= android.util.Log.WARN) {
            if (args.length > 0) {
                android.util.Log.w(tag, String.format(template, args), t);
            }
            else {
                android.util.Log.w(tag, template, t);
            }
            reportError(true, t);
        }


    }

    // Receives every message while installed; subclasses implement one method per level, and fatal
    // does nothing unless overridden.
    public static abstract class LogDelegate {


        public abstract void debug(String tag, Throwable t, String template, Object... args);

        public abstract void error(String tag, Throwable t, String template, Object... args);

        public abstract void info(String tag, Throwable t, String template, Object... args);

        public abstract void warn(String tag, Throwable t, String template, Object... args);

        public abstract void verbose(String tag, Throwable t, String template, Object... args);

        public void fatal(String tag, Throwable t, String template, Object... args) {
        }

        /**
         * Maps an android.util.Log priority to the matching method; ASSERT goes to fatal and any
         * unlisted value is dropped silently.
         */
        public void dispatch(int priority, String tag, Throwable t, String template, Object... args) {
            switch (priority) {
                case android.util.Log.DEBUG:
                    debug(tag, t, template, args);
                    break;
                case android.util.Log.INFO:
                    info(tag, t, template, args);
                    break;
                case android.util.Log.WARN:
                    warn(tag, t, template, args);
                    break;
                case android.util.Log.ERROR:
                    error(tag, t, template, args);
                    break;
                case android.util.Log.ASSERT:
                    fatal(tag, t, template, args);
                    break;
                case android.util.Log.VERBOSE:
                    verbose(tag, t, template, args);
                    break;
            }
        }
    }

    // Adds nothing to LogDelegate; setSink accepts only this subtype but stores it in the same
    // field as setDelegate.
    public static abstract class LogSink extends LogDelegate {

    }

    // Gets throwables from the logcat path together with whether they are user-facing.
    public interface ErrorReporter {
        void report(boolean isUserFacing, Throwable t);
    }
}
