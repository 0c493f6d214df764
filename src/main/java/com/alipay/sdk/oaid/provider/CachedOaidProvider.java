/*
 * Implements IdProvider by creating one OaidBinderClient on the first call and remembering whether
 * its init reported support. Later calls reuse that client and return its OAID only while it
 * reports ready.
 */
package com.alipay.sdk.oaid.provider;

import android.content.Context;

import com.alipay.sdk.oaid.binder.OaidBinderClient;
import com.alipay.sdk.identity.IdProvider;
import com.alipay.sdk.oaid.log.OaidLog;

/**
 * Checks once whether oaid is supported and caches the result.
 */
public class CachedOaidProvider implements IdProvider {

    public OaidBinderClient cachedSupported;
    public boolean checked = false;
    public boolean isSupported = false;

    @Override
    public String getId(Context context) {
        if (context == null) {
            return null;
        }
        // The support check runs only once per instance. A null context returns before the check,
        // so such a call does not consume it.
        if (!checked) {
            // init
            cachedSupported = new OaidBinderClient();
            // Only a return value of exactly 1 from init counts as supported.
            isSupported = cachedSupported.init(context, null) == 1;
            checked = true;
        }
        OaidLog.debug("getOAID", "isSupported", isSupported);
        if (isSupported && cachedSupported.isReady()) {
            return cachedSupported.getOaid();
        } else {
            return null;
        }
    }
}
