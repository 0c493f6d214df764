/*
 * Carries a call message for the chat screen together with the sender id, the receiver id and an
 * action type. The constructor sets all four values, and each can be replaced later through its
 * setter.
 */
package com.velrilix.xunban.bean;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Call message posted to the chat screen: type 0 adds msgInfo (matched on toId), type 1 updates it
 * (matched on fromId).
 */
public class CallEvent {
    /**
     * The IM message to add or update; which id the chat matches it on depends on type.
     */
    private MessageInfo msgInfo;
    private String fromId;
    private String toId;
    private int type;

    public CallEvent(MessageInfo msgInfo, String fromId, String toId, int type) {
        this.msgInfo = msgInfo;
        this.fromId = fromId;
        this.toId = toId;
        this.type = type;
    }

    public MessageInfo getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(MessageInfo msgInfo) {
        this.msgInfo = msgInfo;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
