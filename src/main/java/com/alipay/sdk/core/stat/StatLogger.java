/*
 * Formats stat entries as pipe-joined fields and appends them to the scene's event list and to the
 * log. Exceptions are recorded as errors with their stack trace as the value.
 */
package com.alipay.sdk.core.stat;

import com.alipay.sdk.core.sys.BizScene;
import com.alipay.sdk.util2.LogUtil;

/**
 * Records stat events and errors on the scene ("type|name|value") and in the SDK log.
 */
public class StatLogger {

    public static void recordEvent(BizScene scene, String type, String value) {
        record(scene, type + "|" + value);
    }

    public static void recordError(BizScene scene, String type, String name, String value) {
        record(scene, type + "|" + name + "|" + value);
    }

    public static void logException(BizScene scene, String type, String name, Throwable e) {
        recordError(scene, type, name, LogUtil.stackTraceToString(e));
    }

    private static void record(BizScene scene, String entry) {
        if (scene != null) {
            // Locks the list, so concurrent records on one scene do not interleave inside the
            // ArrayList. With a null scene, the entry is only logged.
            synchronized (scene.events) {
                scene.events.add(entry);
            }
        }
        LogUtil.info("stat", entry);
    }
}
