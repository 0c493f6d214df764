/*
 * Holds the process-wide channel, enabled flag and debug flag in static fields.
 * AnalyticsInitializer.initialize writes them, and other classes read them; ReportClient, for
 * example, uses the channel as its base URL.
 */
package com.webank.simple.wbanalytics;

public class AnalyticsConfig {

    private static final String TAG = "OooO0OO";
    private static boolean enabled;
    private static boolean debug;
    private static String channel;

    public static String getChannel() {
        return channel;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setChannel(String channel) {
        AnalyticsConfig.channel = channel;
    }

    public static void setDebug(boolean debug) {
        AnalyticsConfig.debug = debug;
    }

    public static void setEnabled(boolean enabled) {
        AnalyticsConfig.enabled = enabled;
        // The warning goes through WALogger, so it only appears when the logger level is at most
        // Log.WARN.
        if (!enabled) {
            WALogger.warn(TAG, "!!!!!!WBAnalyticsService has been disabled!!!!!!");
        }
    }
}
