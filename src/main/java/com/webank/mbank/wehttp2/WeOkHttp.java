/*
 * Client whose config lazily wraps the inherited configuration in one settings object, created on
 * the first call and returned on every later one.
 */
package com.webank.mbank.wehttp2;

/**
 * WeOkHttp: the http client the verification requests use; config gives its settings.
 */
public class WeOkHttp extends WeHttpClient {
    private WeOkHttpSettings settings;

    public WeOkHttpSettings config() {
        if (settings == null) {
            settings = new WeOkHttpSettings(getConfig());
        }
        return settings;
    }
}
