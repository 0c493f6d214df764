/*
 * The config request entry point: fetch ignores its scene and context and always yields null, so
 * callers must handle a missing letter.
 */
package com.alipay.sdk.core.request;

import android.content.Context;

import com.alipay.sdk.core.sys.BizScene;
import com.alipay.sdk.message.Letter;

/**
 * Stand-in for the SDK's remote config request (its gateway protocol is not in the checkout):
 * nothing is fetched, so DynamicConfig keeps its stored values.
 */
public class ConfigFetcher {
    public Letter fetch(BizScene scene, Context context) {
        return null;
    }
}
