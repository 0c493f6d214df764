/*
 * Keeps one device uuid in its own shared preferences file. getUuid returns the stored value, and
 * generates and saves one when it is missing or empty.
 */
package com.alipay.sdk.core.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.sdk.util.crypto.DeviceIdProvider;
import com.alipay.sdk.util.crypto.StringUtils2;

/**
 * The device uuid: the cloud uuid when the system has one, else an id generated once and kept.
 */
public class UuidStore {
    public static UuidStore instance;
    public final SharedPreferences prefs;

    public UuidStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("alipay_device_uuid", 0);
    }

    public static synchronized UuidStore getInstance(Context context) {
        if (instance == null) {
            instance = new UuidStore(context);
        }
        return instance;
    }

    public synchronized String getUuid() {
        String uuid = prefs.getString("uuid", null);
        // Synchronized, so within one instance two threads cannot each generate and save a
        // different id. apply writes in the background, but the new value is readable at once.
        if (StringUtils2.isNullOrEmpty(uuid)) {
            uuid = DeviceIdProvider.getDeviceId(null);
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
