// Stand-in for the YouTu face-live SDK's logger hook.
package com.tencent.youtufacelive.tools;

public class YTFaceLiveLogger {
    private static IFaceLiveLogger logger;
    private static boolean enabled;

    public static void enableLog() {
        enabled = true;
    }

    public static void setLog(IFaceLiveLogger log) {
        logger = log;
    }

    public interface IFaceLiveLogger {
        void d(String tag, String msg);

        void e(String tag, String msg);

        void i(String tag, String msg);

        void v(String tag, String msg);

        void w(String tag, String msg);
    }
}
