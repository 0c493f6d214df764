/*
 * Lazily creates one shared instance holding the application context. It reads the SIM operator
 * from the telephony service and the client key from the tid store.
 */
package com.alipay.sdk.core.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.alipay.sdk.tid.TidStore;

/**
 * SIM operator of the device and the client key stored with the tid.
 */
public class SimInfoProvider {
    public static SimInfoProvider instance;
    public final Context context;

    public SimInfoProvider(Context context) {
        // Keeps the application context, so the shared instance holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized SimInfoProvider getInstance(Context context) {
        // Only the first call's context is used, and later arguments are ignored.
        if (instance == null) {
            instance = new SimInfoProvider(context);
        }
        return instance;
    }

    public String getClientKey() {
        return TidStore.getInstance(context).getClientKey();
    }

    /**
     * The SIM operator code (MCC+MNC), "" without a SIM.
     */
    public String getSimInfo() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm == null ? null : tm.getSimOperator();
            return op == null ? "" : op;
        } catch (Throwable e) {
            return "";
        }
    }
}
