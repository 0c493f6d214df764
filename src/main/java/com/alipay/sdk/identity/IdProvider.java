package com.alipay.sdk.identity;

import android.content.Context;

/**
 * Provider interface for device identity sources.
 */
public interface IdProvider {

    /**
     * Returns identity string for provided context.
     * Implementations may throw.
     */
    String getId(Context context);
}
