package com.alipay.sdk.tid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The tid and client key the gateway assigned, kept in shared preferences.
 */
public class TidStore {
    public static TidStore instance;
    public final SharedPreferences prefs;

    public TidStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("alipay_tid_storage", 0);
    }

    public static synchronized TidStore getInstance(Context context) {
        if (instance == null) {
            instance = new TidStore(context);
        }
        return instance;
    }

    public void update(String tid, String clientKey) {
        prefs.edit().putString("tid", tid).putString("client_key", clientKey).apply();
    }

    public String getTid() {
        return prefs.getString("tid", "");
    }

    public String getClientKey() {
        return prefs.getString("client_key", "");
    }
}
