// Stand-in for Umeng share (not served): records the WeChat keys.
package com.umeng.socialize;

public final class PlatformConfig {
    static String weixinAppId;
    static String fileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        // The app secret is dropped in this stub, while Umeng keeps it with the app id.
        weixinAppId = appId;
    }

    public static void setWXFileProvider(String authority) {
        fileProvider = authority;
    }
}
