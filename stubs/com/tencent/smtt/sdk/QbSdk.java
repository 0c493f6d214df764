// Stand-in for Tencent X5/TBS's QbSdk: no X5 core is downloaded or loaded, so the web views fall back to
// the system WebView; settings are only kept.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class QbSdk {
    static boolean downloadWithoutWifi;
    static final Map<String, Object> tbsSettings = new HashMap<>();

    public static void setDownloadWithoutWifi(boolean enabled) {
        downloadWithoutWifi = enabled;
    }

    /** Reports at once that the core init is over and the X5 core is not available. */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }

    public static void initTbsSettings(Map<String, Object> settings) {
        tbsSettings.putAll(settings);
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }
}
