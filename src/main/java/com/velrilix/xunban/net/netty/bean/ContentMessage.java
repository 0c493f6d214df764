/*
 * Message bean extending BaseMessage with UI flags for playing, loading and read state, and an
 * all-fields constructor that fills the inherited fields. Equality and hashing depend only on
 * msgId, so two instances with the same id match in sets and maps whatever their flags or content
 * differ in.
 */
package com.velrilix.xunban.net.netty.bean;

import com.nanchen.compresshelper.StringUtil;

public class ContentMessage extends BaseMessage {


    protected boolean isPlaying;
    protected boolean isLoading;
    protected boolean isRead;

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setRead(boolean read) {
        isRead = read;
    }


    /**
     * The three flags are not set here and start as false.
     */
    public ContentMessage(String msgId, int msgType, int msgContentType, String fromId, String toId, long timestamp, int statusReport, String extend, String content) {
        this.msgId = msgId;
        this.msgType = msgType;
        this.msgContentType = msgContentType;
        this.fromId = fromId;
        this.toId = toId;
        this.timestamp = timestamp;
        this.statusReport = statusReport;
        this.extend = extend;
        this.content = content;
    }


    public ContentMessage() {}

    @Override
    public boolean equals(Object obj) {
        // Only msgId is compared, through StringUtil.equals. Subclass instances also pass the
        // instanceof test.
        if(obj == null || !(obj instanceof ContentMessage)) {
            return false;
        }

        if(!StringUtil.equals(msgId,((ContentMessage) obj).getMsgId())) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int code;
        try {
            // A null msgId makes this call throw, and the catch gives every message without an id
            // the hash code 1.
            code = msgId.hashCode();
        } catch (NullPointerException e) {
            e.printStackTrace();
            code = 1;
        }
        return code;
    }

}
