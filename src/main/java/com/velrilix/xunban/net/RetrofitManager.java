/*
 * Builds one shared OkHttpClient and caches one Retrofit per base URL on top of it. The private
 * constructor runs init, which creates a 10-thread scheduler and a client with fixed timeouts,
 * common-parameter, header and logging interceptors and the platform's default certificate
 * checking. getRetrofitBuilder returns the cached Retrofit for a base URL, or builds one that
 * converts JSON with Gson and whose RxJava2 call adapter subscribes every request on that
 * scheduler. Header values, including the escaped User-Agent, are computed once, when the client
 * is built.
 */
package com.velrilix.xunban.net;

import android.os.Build;
import android.webkit.WebSettings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velrilix.xunban.app.LBApplication;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit管理类.
 *
 */

public class RetrofitManager {

    /**
     * 设置超时
     */
    private static final long DEFAULT_TIMEOUT = 20 * 1000L;

    /**
     * Keyed by the exact base URL string, so two spellings of one host (with and without a
     * trailing slash) get separate Retrofit instances.
     */
    private Map<String, Retrofit> mRetrofits = new HashMap<>();

    /**
     * Backed by a fixed pool of 10 threads; every Retrofit built here runs its network calls on
     * it.
     */
    private Scheduler scheduler;
    /**
     * Built once in init; each Retrofit gets a newBuilder copy, which shares this client's
     * connection pool and interceptors.
     */
    private OkHttpClient mOkHttpClient;


    private SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            // Wraps the system trust manager in an SSL socket factory; if construction throws, the
            // method returns null.
            ssfFactory =  new SSLSocketFactoryCompat(createTrustManager());
        } catch (Exception e) {

        }
        return ssfFactory;
    }

    /**
     * 系统默认的证书校验
     */
    private X509TrustManager createTrustManager() {
        X509TrustManager trustManager = null;
        try {
            // A null KeyStore makes the factory load the platform's installed CA certificates; the
            // first X509 manager found is used, and null is returned if none exists or setup
            // throws.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
        } catch (Exception e){

        }
        return trustManager;
    }

    /**
     * Private so that only get() creates the instance; init runs here, so the client exists before
     * any Retrofit is requested.
     */
    private RetrofitManager() {
        init();
    }

    private static RetrofitManager mInstance;
    public static RetrofitManager get() {
        // The second null check inside the lock stops two threads that both saw null from each
        // building a manager.
        if (mInstance == null) {
            synchronized (RetrofitManager.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Http请求头Interceptor
     *
     */
    private HttpHeaderInterceptor getHttpHeaderInterceptor() {
        // These headers are fixed when the client is built; the User-Agent is not recomputed per
        // request.
        HashMap<String, String> headMap = new HashMap<>();
        headMap.put("Content-Type", "application/json");
        String useragent = getUserAgent();
        headMap.put("User-Agent", useragent);
        HttpHeaderInterceptor headerInterceptor = new HttpHeaderInterceptor(headMap);
        return headerInterceptor;
    }


    /**
     * OkHttp日志拦截器
     *
     */

    private HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                try {
                    // Every OkHttp log line goes to the debug log under tag OKHttpLog; the catch
                    // keeps a logging failure from failing the request.
                    LogUtils.dTag("OKHttpLog", message);
                }catch (Exception e){
                    e.printStackTrace();
                    LogUtils.dTag("OKHttpLog", e.getMessage());
                }
            }
        });
        // 日志级别是BODY
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    /**
     * OkHttpBuilder
     */
    private OkHttpClient getOkHttpClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);

        // Interceptors run in the order added: common parameters, then headers, then logging, so
        // the logged request already carries both changes.
        builder.addInterceptor(new CommonParameterInterceptor());
        builder.addInterceptor(getHttpHeaderInterceptor());
        builder.addInterceptor(getHttpLoggingInterceptor());
        builder.sslSocketFactory(createSSLSocketFactory(), createTrustManager());
        return builder.build();
    }

    /**
     * 获取 WebView 默认的 USERAGENT
     */
    private static String getUserAgent() {
        String userAgent = "";
        // WebSettings.getDefaultUserAgent needs API 17; older devices, or a failure reading it,
        // fall back to the JVM property http.agent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(LBApplication.getInstance().getApplicationContext());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private void init(){
        // Must run before the client is used; getRetrofitBuilder repeats both steps only if either
        // field is still null.
        scheduler = Schedulers.from(Executors.newFixedThreadPool(10));
        mOkHttpClient = getOkHttpClientBuilder();
    }

    public Retrofit getRetrofitBuilder(String baseUrl){
        Retrofit retrofit;
        // A cache hit returns the same Retrofit; Gson, scheduler and client settings from the
        // first call for that URL stay in force.
        if (mRetrofits.containsKey(baseUrl)){
            retrofit = mRetrofits.get(baseUrl);
            return retrofit;
        }
        // Dates use this pattern in both directions, and serializeNulls writes null fields as JSON
        // null instead of leaving them out.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls().create();

        if (mOkHttpClient == null){
            mOkHttpClient = getOkHttpClientBuilder();
        }
        if (scheduler == null){
            scheduler = Schedulers.from(Executors.newFixedThreadPool(10));
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(mOkHttpClient.newBuilder().build());
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
        // Calls already subscribe on the shared pool, so callers only choose where to observe
        // results, as RxUtil does.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler));
        // Retrofit throws here if a base URL with path segments lacks a trailing slash; the hosts
        // in UrlConstant all end with one.
        builder.baseUrl(baseUrl);
        retrofit = builder.build();
        // Cached only after a successful build, so a base URL that fails to build is retried on
        // the next call.
        mRetrofits.put(baseUrl,retrofit);
        return retrofit;
    }

}
