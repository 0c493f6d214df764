/*
 * Holds the settings for one OkHttp client and builds the client lazily. Setters fill a shared
 * OkHttpClient.Builder, base URL, headers, log and TLS key material, and the first getClient call
 * attaches the interceptors, installs the SSL socket factory and builds the client. After that
 * build, requestStarted makes getOkHttpBuilder warn, because the built client does not pick up
 * later builder changes. resolveUrl joins relative paths to the base URL, and logFormatter
 * produces the per-request tag text that request classes store as a RequestTag.
 */
package com.webank.mbank.wehttp2;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

public class WeConfig {

    private String baseUrl;
    private WeLog log;
    private CookieLogInterceptor logInterceptor;
    private EmptyInterceptor extraInterceptor;
    private WeOkHttpAdapter retryInterceptor;
    private Map<String, String> defaultHeaders = new HashMap<>();
    private Map<String, String> extraHeaders = new HashMap<>();
    private OkHttpClient.Builder okHttpBuilder;
    private String keyStoreAsset;
    private String keyStorePassword;
    private String keyStoreType;
    private volatile JsonConverter jsonConverter;
    private volatile OkHttpClient client;
    private WeNetworkInterceptor networkInterceptor;
    private Context context;
    private KeyManagerFactory keyManagerFactory;
    private boolean requestStarted = false;

    private WeLog.LogFormatter logFormatter = new WeLog.LogFormatter() {
        @Override
        public String format(HttpUrl request, Object request_create_obj) {
            if (request_create_obj != null) {
                return request_create_obj.toString();
            }
            List<String> ids = request.pathSegments();
            return "[" + (ids != null && ids.size() > 0 ? ids.get(ids.size() - 1) : "req" + nextSequence()) + "] ";
        }
    };

    /**
     * Static, so the numbering is shared by every WeConfig; it starts at -1 so the first number
     * handed out is 0.
     */
    private static int requestSeq = -1;

    private synchronized int nextSequence() {
        return ++requestSeq;
    }
    private void attachLogInterceptor() {
        if (log == null) {
            return;
        }

        // The contains check keeps WeLog from being registered twice. The cookie logger goes on
        // the network side, where headers added during the exchange are present.
        if (!getOkHttpBuilder().interceptors().contains(log)) {
            getOkHttpBuilder().addInterceptor(log);
            if (logInterceptor == null) {
                logInterceptor = new CookieLogInterceptor(log);
            }
            getOkHttpBuilder().addNetworkInterceptor(logInterceptor);
        }
    }

    private void attachExtraInterceptor() {
        if (extraInterceptor == null) {
            return;
        }
        if (!getOkHttpBuilder().interceptors().contains(extraInterceptor)) {
            getOkHttpBuilder().addInterceptor(extraInterceptor);
        }
    }

    private void attachNetworkInterceptor() {
        if (networkInterceptor == null) {
            return;
        }
        if (!getOkHttpBuilder().interceptors().contains(networkInterceptor)) {
            getOkHttpBuilder().addInterceptor(networkInterceptor);
        }
    }

    /**
     * A KeyManagerFactory set directly wins over the keystore asset. The asset is opened from the
     * app's assets, loaded as PKCS12 unless another type is set, and unlocked with
     * keyStorePassword. Any exception, such as a missing asset or a null password, is printed and
     * yields null, which leaves OkHttp's default socket factory in place.
     */
    private SSLSocketFactory buildSslSocketFactory() {
        try {
            SSLContext sc = Platform.get().newSSLContext();
            KeyManagerFactory factory = keyManagerFactory;
            if (factory == null && keyStoreAsset != null) {
                InputStream is = context.getAssets().open(keyStoreAsset);
                String type = keyStoreType;
                if (type == null) {
                    type = "PKCS12";
                }
                KeyStore ks = KeyStore.getInstance(type);
                ks.load(is, keyStorePassword.toCharArray());
                factory = KeyManagerFactory.getInstance("X509");
                factory.init(ks, keyStorePassword.toCharArray());
            }
            // Null trust managers make the context use the platform's default trust.
            sc.init(factory == null ? null : factory.getKeyManagers(), null, null);
            return sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the factory with the platform's default trust; null keeps the default.
     */
    private static void setSslSocketFactory(OkHttpClient.Builder builder, SSLSocketFactory factory) {
        if (factory == null) {
            return;
        }
        try {
            // Initialising with a null KeyStore loads the system's default trusted certificates,
            // and the first X509TrustManager found is paired with the factory.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    builder.sslSocketFactory(factory, (X509TrustManager) tm);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public WeConfig enableRetry() {
        // One adapter, ahead of the other interceptors: a new one replaces the last.
        List<Interceptor> interceptors = getOkHttpBuilder().interceptors();
        // On the first call retryInterceptor is null and nothing is removed.
        interceptors.remove(retryInterceptor);
        retryInterceptor = new DefaultOkHttpAdapter();
        interceptors.add(0, retryInterceptor);
        return this;
    }

    /**
     * Double-checked lazy creation; the volatile field makes the created converter visible to
     * other threads.
     */
    public JsonConverter getJsonConverter() {
        if (jsonConverter == null) {
            synchronized (this) {
                if (jsonConverter == null) {
                    jsonConverter = new WeJsonConverter();
                }
            }
        }
        return jsonConverter;
    }

    public WeConfig setBaseUrl(String url) {
        if (url != null && !url.endsWith("/")) {
            url += "/";
        }
        baseUrl = url;
        return this;
    }

    public OkHttpClient getClient() {
        // Double-checked under the class lock, so the interceptor and SSL setup run once per
        // config. The attach calls read the builder before requestStarted is set, so they raise no
        // warning.
        if (client == null) {
            synchronized (WeConfig.class) {
                if (client == null) {
                    attachExtraInterceptor();
                    attachLogInterceptor();
                    attachNetworkInterceptor();
                    setSslSocketFactory(getOkHttpBuilder(), buildSslSocketFactory());
                    client = getOkHttpBuilder().build();
                    requestStarted = true;
                }
            }
        }
        return client;
    }

    public OkHttpClient.Builder getOkHttpBuilder() {
        if (okHttpBuilder == null) {
            okHttpBuilder = new OkHttpClient.Builder();
        }
        if (requestStarted) {
            Log.w("WeConfig", "config after request");
        }
        return okHttpBuilder;
    }

    public Map<String, String> getDefaultHeaders() {
        return defaultHeaders;
    }

    public String resolveUrl(String path) {
        if (path == null) {
            return baseUrl;
        }
        path = path.trim();
        if (!path.startsWith("https://") && !path.startsWith("http://")) {
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            path = baseUrl + path;
        }
        return path;
    }

    public Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }

    public WeLog.LogFormatter getLogFormatter() {
        return logFormatter;
    }

    public WeConfig setLogConfig(WeLog.Builder config) {
        // Replaces the WeLog but keeps the current formatter unless the builder carries one. This
        // reaches the client only if it is set before getClient attaches the log.
        log = config.build();
        if (config.logFormatter != null) {  // 自定义的日志格式化
            logFormatter = config.logFormatter;
        }
        return this;
    }

    public WeConfig setLogLevel(WeLog.Level level, WeLog.Logger printer) {
        return configureLog(level, false, false, null, printer);
    }

    public WeConfig setLogLevel(WeLog.Level level) {
        return setLogLevel(level, WeLog.DEFAULT_LOGGER);
    }

    /**
     * Builds a fresh WeLog from these values, and a null formatter keeps the current one.
     * setLogLevel passes no logcat, no file logging and no formatter.
     */
    public WeConfig configureLog(WeLog.Level level, boolean logcat, boolean file, WeLog.LogFormatter formatter,
                                 WeLog.Logger printer) {
        WeLog.Builder config = new WeLog.Builder();
        config.setLevel(level);
        config.setLogcat(logcat);
        config.setFileLog(file);
        config.setLogger(printer);
        log = config.build();
        if (formatter != null) {
            logFormatter = formatter;
        }
        return this;
    }

    /**
     * All three values are in seconds.
     */
    public WeConfig setTimeouts(long connectTimeout, long readTimeout, long writeTimeout) {
        OkHttpClient.Builder builder = getOkHttpBuilder();
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        builder.readTimeout(readTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(writeTimeout, TimeUnit.SECONDS);
        return this;
    }
}
