/*
 * Plain data holder: Lombok generates a getter and setter for every field, and the fields stay
 * protected so subclasses can read them directly.
 */
package com.velrilix.xunban.net.netty.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * Flat fields of a message (head fields plus content) for the app side.
 */
@Getter
@Setter
public class BaseMessage {
    protected String msgId;
    protected int msgType;
    protected int msgContentType;
    protected String fromId;
    protected String toId;
    protected long timestamp;
    protected int statusReport;
    protected String extend;
    protected String content;
}
