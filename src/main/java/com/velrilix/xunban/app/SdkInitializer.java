/*
 * Initializes the app's third-party SDKs in one fixed sequence from a single static entry point.
 * initAll first stores the application context in a static field that every helper reads, so the
 * helpers must not run before that. It then sets up analytics, the X5 web core, SVGA parsing with
 * an HTTP response cache, the video player engine, push and one-tap login. Finally it hands off to
 * the application's own initSdks.
 */
package com.velrilix.xunban.app;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.opensource.svgaplayer.SVGAParser;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.IOException;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

/**
 * 各第三方 SDK 初始化。
 */
public class SdkInitializer {

    private static Context appContext;

    /**
     * 按顺序初始化各个第三方 SDK。
     */
    public static void initAll() {
        appContext = LBApplication.getInstance().getApplicationContext();

        UMConfigure.init(appContext, UMConfigure.DEVICE_TYPE_PHONE, "");
        initX5();
        initSvgaAndCache();
        initPlayers();
        initJPush();
        initJVerification();
        LBApplication.getInstance().initSdks();
    }

    // 初始化一键登录
    private static void initJVerification() {
        JVerificationInterface.setDebugMode(false);
        // Initialization is given a 5000 ms timeout. The callback only logs the result code and
        // message and does not affect later steps.
        JVerificationInterface.init(appContext, 5000, new RequestCallback<String>() {
            @Override
            public void onResult(int i, String s) {
                Log.d("JIGUANG","一键登录 初始化"+i+"-----"+s);
            }
        });
    }

    // 推送的代码
    private static void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(appContext);
        JCollectionAuth.setAuth(appContext, true);

        String registrationId = JPushInterface.getRegistrationID(appContext);

        Log.d("jiguang", "initPush " + registrationId);
        // A null registration id is stored as an empty string, so anything reading this preference
        // gets a non-null value.
        SPUtils.getInstance().put("registrationId", registrationId == null ? "" : registrationId);
    }

    /**
     * 初始化SVGA、缓存
     */
    private static void initSvgaAndCache() {
        try {
            SVGAParser.Companion.shareParser().init(appContext);

            // 初始化缓存
            long maxSize = 128L * 1024 * 1024;
            // The cache goes in an http subfolder of the app cache directory and is capped at
            // 128L*1024*1024 = 134217728 bytes. HttpResponseCache.install makes it the default
            // response cache for HttpURLConnection.
            File cacheFile = new File(appContext.getCacheDir(), "http");
            HttpResponseCache.install(cacheFile, maxSize);
            com.opensource.svgaplayer.utils.log.SVGALogger.setLogEnabled(false);
        } catch (IOException e) {
            // If install throws an IOException, the SVGA logger call after it is skipped, so that
            // setting keeps its default.
            e.printStackTrace();
        }
    }

    /**
     * 初始化X5浏览器
     */
    private static void initX5() {
        // Allows the X5 core to be downloaded over mobile data as well as over Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                LogUtils.e("开启TBS===X5加速失败");
            }

            @Override
            public void onViewInitFinished(boolean arg0) {
                LogUtils.e("开启TBS===X5加速成功");
            }
        };
        // Both callback methods only write log lines, so nothing later in initAll waits on their
        // results.
        QbSdk.initX5Environment(appContext, cb);
    }

    /**
     * 设置播放器内核与缓存管理
     */
    private static void initPlayers() {
        // The player engine and its cache manager are chosen by class, so the player library
        // creates these Exo types for later playback.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class); //EXO模式
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);//EXO缓存模式
    }
}
