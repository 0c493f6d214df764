/*
 * Static entry points around the OpenIdConfig flags: init loads a debug flag through
 * OuidProvider.Impl and then sets enabled. The other two methods throw a RuntimeException until
 * that has happened.
 */
package com.alipay.sdk.OooO0O0.identity;

import android.content.Context;

import com.alipay.sdk.OooO0O0.config.OpenIdConfig;
import com.alipay.sdk.OooO0O0.config.OuidProvider;

public class SdkInfo {
    /**
     * 未初始化时抛出异常，否则返回 debugMode
     */
    public static boolean isInitialized() {
        if (!OpenIdConfig.enabled) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return OpenIdConfig.debugMode;
    }

    /**
     * 获取OUID
     */
    public static String getOuid(final Context context) {
        if (!OpenIdConfig.enabled) {
            throw new RuntimeException("SDK Need Init First!");
        }
        final OuidProvider.Impl internal = null;
        return internal.delegate.get(context.getApplicationContext(), "OUID");
    }

    /**
     * 业务方初始化方法
     */
    public static void init(Context context){
        final OuidProvider.Impl internal = null;
        OpenIdConfig.debugMode = internal.delegate.load(context.getApplicationContext());
        // enabled is set only after load returns, so if load throws, the getters keep throwing.
        OpenIdConfig.enabled = true;
    }
}
