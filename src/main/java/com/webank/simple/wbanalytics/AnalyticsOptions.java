/*
 * Plain settings bean; Lombok's @Data generates its accessors, equals, hashCode and toString, and
 * enabled starts as true.
 */
package com.webank.simple.wbanalytics;

import lombok.Data;

/**
 * Settings handed to AnalyticsInitializer.initialize.
 */
@Data
public class AnalyticsOptions {
    private String appId;
    private String appVersion;
    private String channel;
    private boolean debug;
    private boolean enabled = true;
    private String macAddress;
    private String screenSize;
    private String serialNumber;
}
