/*
 * Holds the base host strings for the app's servers as a lazily created singleton and fills them
 * for either the debug or the release environment. Each switch rebuilds the H5 page URLs from the
 * new hosts and copies MAIN_HOST into UrlConfig.MainHost, so both follow the fields here.
 */
package com.velrilix.xunban.net;

import com.tencent.qcloud.tim.uikit.utils.UrlConfig;

public class DoMainManager {

    private static DoMainManager mInstance;

    public String MAIN_HOST = "";

    public String H5_HOST = "";
    public String UnEncrypt_HOST = "";
    public String GUARD_HOST = "";
    public String WEB_HOST = "";
    public String Static_WEB_HOST = "";

    // H5 相关
    public H5 h5;

    private DoMainManager() {
        init();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static DoMainManager get() {
        if (null == mInstance) {
            synchronized (DoMainManager.class) {
                if (null == mInstance) {
                    mInstance = new DoMainManager();
                }
            }
        }
        return mInstance;
    }

    private void init() {
        // Release hosts are the default, and debug hosts apply only after an explicit
        // doMainSwitch(true).
        doMainSwitch(false);
    }

    public void doMainSwitch(boolean isDebug) {
        if (isDebug) {
            // 测试环境
            MAIN_HOST = "http://192.168.1.99/xunban/";
            H5_HOST = "http://192.168.1.99/";
            UnEncrypt_HOST = "http://192.168.1.99/";
            GUARD_HOST = "http://192.168.1.99/gb/";

            WEB_HOST = Static_WEB_HOST = UrlConstant.DebugHost.Static_Web_Host;
        } else {
            // 正式环境
            // Backend: the setting that may point them elsewhere (e.g. the stand-in server)
            MAIN_HOST = Backend.url("xunban/", "http://xb.app-host.example/xunban/");
            H5_HOST = Backend.url("", "http://wb.app-host.example/");
            UnEncrypt_HOST = Backend.url("", "http://jy.app-host.example/");
            GUARD_HOST = Backend.url("gb/", "http://xb.app-host.example/gb/");

            WEB_HOST = Static_WEB_HOST = Backend.url("", UrlConstant.ReleaseHost.Static_Web_Host);
        }

        // This must come after the host fields are set, because H5 copies them into its URLs when
        // it is built. The new H5 replaces the old one, so code that kept the previous object
        // still holds the old URLs.
        h5 = new H5(this);

        UrlConfig.MainHost = MAIN_HOST;
    }
}
