/*
 * Implements IdProvider through OaidVendorHelper's static isSupported and getOaid. It yields null
 * for a null context or when the helper reports no support.
 */
package com.alipay.sdk.oaid.provider;

import android.content.Context;

import com.alipay.sdk.identity.IdProvider;
import com.alipay.sdk.oaid.vendor.OaidVendorHelper;
import com.alipay.sdk.oaid.log.OaidLog;

/**
 * oaid provider delegate to {@link OaidVendorHelper}.
 */
public class OaidVendorProvider implements IdProvider {
    @Override
    public String getId(Context context) {
        if (context == null) {
            return null;
        }
        // The check repeats on every call, unlike CachedOaidProvider, which checks once.
        boolean isSupported = OaidVendorHelper.isSupported();
        OaidLog.debug("getOAID", "isSupported", isSupported);
        if (!isSupported) {
            return null;
        } else {
            return OaidVendorHelper.getOaid(context);
        }
    }
}
