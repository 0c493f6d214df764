/*
 * Lazily creates one shared WeHttpClient configured from AnalyticsConfig. Debug mode enables
 * body-level HTTP logging, routed to WALogger, and the channel becomes the base URL. These values
 * are read once at construction, so AnalyticsConfig must be set before the first getInstance call;
 * later changes have no effect.
 */
package com.webank.simple.wbanalytics;

import com.webank.mbank.wehttp2.WeConfig;
import com.webank.mbank.wehttp2.WeHttpClient;
import com.webank.mbank.wehttp2.WeLog;

/**
 * 上报客户端
 */
public class ReportClient {
    //NB 单例
    private static ReportClient instance;
    //NB WBCF2.0请求客户端
    WeHttpClient client;

    /**
     * 获取单例
     */
    public static ReportClient getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two racing
        // threads from both constructing it.
        if (instance == null) {
            synchronized (ReportClient.class) {
                if (instance == null) {
                    instance = new ReportClient();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化WBCF2.0
     */
    private ReportClient() {
        client = new WeHttpClient();
        //NB WBCF2.0超时设置
        WeConfig config = client.getConfig();
        config.setTimeouts(14L, 14L, 14L);
        //NB WBCF2.0日志级别设置
        config.setLogLevel(
                AnalyticsConfig.isDebug() ? WeLog.Level.BODY : WeLog.Level.NONE,
                //NB 日志输出到WALogger
                new WeLog.Logger() {
                    @Override
                    public void log(String message) {
                        WALogger.debug("ReportWBAEvents", message);
                    }
                });
        //NB WBCF2.0域名
        config.setBaseUrl(AnalyticsConfig.getChannel());
    }
}
