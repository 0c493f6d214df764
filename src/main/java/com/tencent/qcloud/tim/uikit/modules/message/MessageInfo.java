/*
 * Mutable view model for one chat message. It holds type and status codes, sender and time,
 * display text in extra, a local media path and size, and the wrapped V2TIMMessage.
 * MessageInfoUtil fills it, either for outgoing messages it creates or from received IM messages.
 * The custom int is not stored here but read from and written to the wrapped IM message, so it
 * exists only while an IM message is set.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMMessage;

/** A chat message as the chat list shows it, wrapping the IM message. */
public class MessageInfo {
    /**
     * Type codes rise in steps of 0x10 from 0x20, with text at 0; these are the values
     * MessageInfoUtil stores in msgType.
     */
    public static final int MSG_TYPE_TEXT = 0x00;
    public static final int MSG_TYPE_IMAGE = 0x20;
    public static final int MSG_TYPE_AUDIO = 0x30;
    public static final int MSG_TYPE_VIDEO = 0x40;
    public static final int MSG_TYPE_FILE = 0x50;
    public static final int MSG_TYPE_LOCATION = 0x60;
    public static final int MSG_TYPE_CUSTOM_FACE = 0x70;
    public static final int MSG_TYPE_CUSTOM = 0x80;

    /**
     * MessageInfoUtil maps the IM send states to SENDING, SEND_FAIL and SEND_SUCCESS and every
     * other state to NORMAL; it never sets the download codes.
     */
    public static final int MSG_STATUS_NORMAL = 0;
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;
    public static final int MSG_STATUS_DOWNLOADING = 4;
    public static final int MSG_STATUS_UN_DOWNLOAD = 5;
    public static final int MSG_STATUS_DOWNLOADED = 6;

    /**
     * Empty, not null, until set. Outgoing messages built by MessageInfoUtil keep it empty, while
     * received ones take the IM message id.
     */
    private String id = "";
    private String fromUser;
    private boolean group;
    private int msgType;
    private int status = MSG_STATUS_NORMAL;
    private boolean self;
    private boolean read;
    /**
     * Whether the peer has read the message; copied from the IM message for received ones and left
     * false for outgoing ones.
     */
    private boolean peerRead;
    private long msgTime;
    /**
     * Typed as Object so it could carry other content, though MessageInfoUtil always stores a
     * String.
     */
    private Object extra;
    private String dataPath;
    /**
     * Set by MessageInfoUtil only for image and video messages it builds; converted IM messages
     * never get one.
     */
    private Uri dataUri;
    private int imgWidth;
    private int imgHeight;
    private V2TIMMessage timMessage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public void setPeerRead(boolean peerRead) {
        this.peerRead = peerRead;
    }

    /** Send time in seconds. */
    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    /** What the list shows: the text, or a short description for other kinds. */
    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /** Local file of an image, sound or video message. */
    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public Uri getDataUri() {
        return dataUri;
    }

    public void setDataUri(Uri dataUri) {
        this.dataUri = dataUri;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    /** App flag kept with the IM message (for voice: 0 until played). */
    public int getCustomInt() {
        // Returns 0 when no IM message is wrapped, and setCustomInt then does nothing, so a value
        // set before setTimMessage is dropped.
        return timMessage == null ? 0 : timMessage.getLocalCustomInt();
    }

    public void setCustomInt(int value) {
        if (timMessage != null) {
            timMessage.setLocalCustomInt(value);
        }
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }
}
