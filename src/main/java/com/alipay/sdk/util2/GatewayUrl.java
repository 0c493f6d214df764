package com.alipay.sdk.util2;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.setting.EncodeMode;

public class GatewayUrl {

    /**
     * The two environment checks come first and take precedence over everything else. Context is
     * not used to pick the value.
     */
    public static String getGatewayUrl(Context context) {
        if (EnvUtils.isSandBox()) {
            return "https://mobilegw.alipaydev.com/mgw.htm";
        }
        // The served EnvUtils knows ONLINE and SANDBOX only, so the second dev gateway
        // (https://mobilegw.dl.alipaydev.com/mgw.htm) has no switch there.
        // The null-context branch, the empty branch and the fallthrough all return the same field.
        if (context == null) {
            return EncodeMode.gatewayUrl;
        }
        String str = EncodeMode.gatewayUrl;
        if (TextUtils.isEmpty(str)) {
            return EncodeMode.gatewayUrl;
        }
        return str;
    }
}
