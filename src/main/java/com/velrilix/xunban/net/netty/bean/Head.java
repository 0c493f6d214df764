/*
 * Plain data holder: Lombok's @Data generates accessors, equals, hashCode and toString over all
 * eight head fields.
 */
package com.velrilix.xunban.net.netty.bean;

import lombok.Data;

/**
 * Head of an app message, mirrors MessageProtobuf.Head.
 */
@Data
public class Head {
    private String msgId;
    private int msgType;
    private int msgContentType;
    private String fromId;
    private String toId;
    private long timestamp;
    private int statusReport;
    private String extend;
}
