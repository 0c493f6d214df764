/*
 * Implements IdProvider by deferring to OaidDelegate's static support check and getter. It returns
 * null when the context is null or support is reported false.
 */
package com.alipay.sdk.oaid.provider;

import android.content.Context;

import com.alipay.sdk.identity.IdProvider;
import com.alipay.sdk.module.delegate.OaidDelegate;
import com.alipay.sdk.oaid.log.OaidLog;

/**
 * oaid provider delegate to {@link OaidDelegate}.
 */
public class OaidDelegateProvider implements IdProvider {
    @Override
    public String getId(Context context) {
        if (context == null) {
            return null;
        }
        // Support is asked for on every call, not cached.
        boolean isSupported = OaidDelegate.isSupported();
        OaidLog.debug("getOAID", "isSupported", isSupported);
        if (!isSupported) {
            return null;
        } else {
            return OaidDelegate.getOaid(context);
        }
    }
}
