/*
 * Implements IdProvider by initialising SdkInfo with the context on the first non-null call. After
 * that it returns SdkInfo's OUID only while SdkInfo reports itself initialised.
 */
package com.alipay.sdk.oaid.provider;

import android.content.Context;

import com.alipay.sdk.identity.IdProvider;
import com.alipay.sdk.OooO0O0.identity.SdkInfo;
import com.alipay.sdk.oaid.log.OaidLog;

/**
 * oaid provider delegate to {@link SdkInfo}.
 */
public class InitializingOaidProvider implements IdProvider {
    public boolean initialized = false;

    @Override
    public String getId(Context context) {
        if (context == null) {
            return null;
        }
        // init is attempted once per instance. If it does not succeed, every later call just sees
        // isInitialized() as false and returns null.
        if (!initialized) {
            SdkInfo.init(context);
            initialized = true;
        }
        boolean isSupported = SdkInfo.isInitialized();
        OaidLog.debug("getOAID", "isSupported", isSupported);
        if (!isSupported) {
            return null;
        } else {
            return SdkInfo.getOuid(context);
        }
    }
}
