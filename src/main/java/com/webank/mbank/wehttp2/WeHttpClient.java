/*
 * Entry point that lazily owns one WeConfig and hands out GET and multipart POST request builders
 * bound to itself. It also posts tasks to the Android main thread through one shared Handler.
 */
package com.webank.mbank.wehttp2;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

public class WeHttpClient {

    private WeConfig config;

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postToMain(Runnable task) {
        // Null tasks are ignored.
        if (task != null) {
            mainHandler.post(task);
        }
    }

    public OkHttpClient getClient() {
        return config.getClient();
    }

    public WeConfig getConfig() {
        if (config == null) {
            config = new WeConfig();
        }
        return config;
    }

    public GetRequest get(String url) {
        return new GetRequest(this, "GET", url);
    }

    public MultipartRequest post(String url) {
        return new MultipartRequest(this, "POST", url);
    }
}
