package com.webank.mbank.wehttp2;

/**
 * WeOkHttp: the http client the verification requests use; OooO0O0 gives its settings.
 */
public class o00O0O extends WeHttpClient {
    private OooOo settings;

    public OooOo OooO0O0() {
        if (settings == null) {
            settings = new OooOo(getConfig());
        }
        return settings;
    }
}
