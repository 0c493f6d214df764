/*
 * Models one analytics event. create fills in the type, app id and current time from the shared
 * SessionInfo and builds the event. Each constructor first prepares AnalyticsStorage and calls the
 * DeviceParams getters before storing any fields. Equality and hashing use only the type, app id
 * and timestamp.
 */
package com.webank.simple.wbanalytics;

import java.util.Map;
import java.util.Objects;

/**
 * 事件上报类
 */
public class AnalyticsEvent {

    /**
     * Obtained once when the class loads and shared by every create call.
     */
    private static SessionInfo sessionInfo = SessionInfo.getInstance();

    /**
     * 事件类型 普通事件/开发DEBUG事件
     */
    private String eventType;

    /**
     * 上报的APPID
     */
    private String appId;

    /**
     * 事件发生时刻
     */
    private String timestamp;

    /**
     * 事件属性
     */
    private Map<Object, Object> properties;

    public AnalyticsEvent() {
        // 触发存储与设备参数的初始化
        AnalyticsStorage.init(AnalyticsService.getContext(null));
        DeviceParams.getMacAddress();
        DeviceParams.getModel();
        DeviceParams.getScreenSize();
    }

    /**
     * Only eventType, appId, timestamp and properties are kept; the device id, uin, custom fields,
     * event name, order id and track type are accepted but not stored.
     */
    public AnalyticsEvent(String eventType, String appId, String devId, String uin, String timestamp,
                          String customType, String custom1, String custom2, String event, String orderid,
                          Map<Object, Object> properties, String trackType) {
        // 触发存储与设备参数的初始化
        AnalyticsStorage.init(AnalyticsService.getContext(null));
        DeviceParams.getMacAddress();
        DeviceParams.getModel();
        DeviceParams.getScreenSize();
        this.eventType = eventType;
        this.appId = appId;
        this.timestamp = timestamp;
        this.properties = properties;
    }

    //创建事件：开发DEBUG事件或普通事件
    public static AnalyticsEvent create(String event, String orderid, Map<Object, Object> properties, Boolean debug) {
        String eventType;
        // debug is unboxed here, so it must not be null; true yields type "8" and false yields
        // "5".
        if (debug) {
            eventType = "8";
        } else {
            //普通事件
            eventType = "5";
        }
        // The timestamp is the current epoch milliseconds written as a decimal string.
        return new AnalyticsEvent(
                eventType,
                sessionInfo.getAppId(),
                sessionInfo.getDeviceId(),
                sessionInfo.getUin(),
                String.valueOf(System.currentTimeMillis()),
                null,
                null,
                null,
                event,
                orderid,
                properties,
                "$Track");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This is an exact class match, so an instance of a subclass never equals an
        // AnalyticsEvent.
        if (o == null || AnalyticsEvent.class != o.getClass()) return false;
        AnalyticsEvent analyticsEvent = (AnalyticsEvent) o;
        // Expects eventType, appId and timestamp to be non-null on this event. Two events with the
        // same type and app id created in the same millisecond are equal even if their properties
        // differ.
        return eventType.equals(analyticsEvent.eventType) &&
                appId.equals(analyticsEvent.appId) &&
                timestamp.equals(analyticsEvent.timestamp);
    }

    @Override
    public int hashCode() {
        // Objects.hash over the same three fields keeps hashCode consistent with equals and
        // accepts nulls.
        return Objects.hash(eventType, appId, timestamp);
    }
}
