/*
 * Implements IdProvider through OaidWrapperHelper. Unlike the vendor and delegate variants, its
 * support check also takes the context.
 */
package com.alipay.sdk.oaid.provider;

import android.content.Context;

import com.alipay.sdk.identity.IdProvider;
import com.alipay.sdk.oaid.wrapper.OaidWrapperHelper;
import com.alipay.sdk.oaid.log.OaidLog;

/**
 * oaid provider delegate to {@link OaidWrapperHelper}.
 */
public class OaidWrapperProvider implements IdProvider {
    @Override
    public String getId(Context context) {
        if (context == null) {
            return null;
        }
        // Checked on every call; a false result skips getOaid entirely and returns null.
        boolean isSupported = OaidWrapperHelper.isSupported(context);
        OaidLog.debug("getOAID", "isSupported", isSupported);
        if (!isSupported) {
            return null;
        } else {
            return OaidWrapperHelper.getOaid(context);
        }
    }
}
