/*
 * Static analytics front. startService stores the application context and starts the session with
 * the app id and a device identifier. trackCustomEvent appends events to a shared bounded list,
 * and getEvents copies that list out.
 */
package com.webank.simple.wbanalytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

/**
 * Analytics session: started with the app id, it records custom events (the last 100 are kept);
 * nothing is recorded while analytics are disabled.
 */
public class AnalyticsService {
    private static Context appContext;
    private static final List<AnalyticsEvent> EVENTS = new ArrayList<>();

    /** The application context: the given one's when set, else the one from startService. */
    public static Context getContext(Context context) {
        return context != null ? context.getApplicationContext() : appContext;
    }

    public static boolean startService(Context context, String appId, String appVersion) {
        // Refuses to start without a context or an app id, leaving the session untouched.
        if (context == null || appId == null) {
            return false;
        }
        appContext = context.getApplicationContext();
        SessionInfo.getInstance().start(appId, DeviceIdentifier.getDeviceIdentifier(appContext));
        return true;
    }

    public static void trackCustomEvent(Context context, String event, String category, Properties properties, boolean debug) {
        if (!AnalyticsConfig.isEnabled()) {
            return;
        }
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
        // Works on a copy, so the caller's Properties object is never changed; a category
        // overwrites any property already named category.
        HashMap<Object, Object> props = properties == null ? new HashMap<>() : new HashMap<Object, Object>(properties);
        if (category != null) {
            props.put("category", category);
        }
        synchronized (EVENTS) {
            EVENTS.add(AnalyticsEvent.create(event, null, props, debug));
            // With 100 events already kept, adding the 101st drops the oldest, so the list always
            // holds the latest 100.
            if (EVENTS.size() > 100) {
                EVENTS.remove(0);
            }
        }
        WALogger.debug("WBAService", "event " + event + ":" + category);
    }

    public static List<AnalyticsEvent> getEvents() {
        synchronized (EVENTS) {
            // Returns a copy, so callers can iterate while events are still being added.
            return new ArrayList<>(EVENTS);
        }
    }
}
