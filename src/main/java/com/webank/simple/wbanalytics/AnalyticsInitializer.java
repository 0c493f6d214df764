/*
 * Copies the options into DeviceParams, AnalyticsConfig and WALogger, then returns the result of
 * starting AnalyticsService. report forwards a manual event as a non-debug custom event.
 */
package com.webank.simple.wbanalytics;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

/**
 * 上报初始化器：准备初始化基础数据
 */
public class AnalyticsInitializer {

    /**
     * 初始化APP属性
     */
    public static boolean initialize(Context context, AnalyticsOptions config) {
        DeviceParams.setScreenSize(config.getScreenSize());
        DeviceParams.setSerialNumber(config.getSerialNumber());
        DeviceParams.setMacAddress(config.getMacAddress());
        // Settings are stored before startService so that code it starts reads the new values;
        // ReportClient, for instance, reads the channel and debug flag once, when it is
        // constructed.
        AnalyticsConfig.setChannel(config.getChannel());
        AnalyticsConfig.setEnabled(config.isEnabled());
        AnalyticsConfig.setDebug(config.isDebug());
        // Debug mode sets level 3 (Log.DEBUG), letting debug, warn and error messages through.
        // Otherwise the level is Log.ASSERT (7), which drops all three because error needs a level
        // of 6 or less.
        WALogger.setLevel(config.isDebug() ? 3 : Log.ASSERT);//默认日志级别
        return AnalyticsService.startService(context, config.getAppId(), config.getAppVersion());
    }

    /**
     * 用户手动上报事件
     *
     * @param event      事件名称
     * @param category   事件分类
     * @param properties 事件属性
     */
    public static void report(Context context, String event, String category,
                              Properties properties) {
        //记录WBA事件
        AnalyticsService.trackCustomEvent(context, event, category, properties, false);
    }
}
