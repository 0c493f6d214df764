package com.alipay.sdk.util2;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.OooO0O0.OooOOoo.OooO0OO;
import com.alipay.sdk.app.EnvUtils;

public class GatewayUrl {

    /**
     * The two environment checks come first and take precedence over everything else. Context is
     * not used to pick the value.
     */
    public static String getGatewayUrl(Context context) {
        if (EnvUtils.OooO0O0()) {
            return "https://mobilegw.alipaydev.com/mgw.htm";
        }
        if (EnvUtils.OooO00o()) {
            return "https://mobilegw.dl.alipaydev.com/mgw.htm";
        }
        // The null-context branch, the empty branch and the fallthrough all return the same field.
        if (context == null) {
            return OooO0OO.OooO00o;
        }
        String str = OooO0OO.OooO00o;
        if (TextUtils.isEmpty(str)) {
            return OooO0OO.OooO00o;
        }
        return str;
    }
}
