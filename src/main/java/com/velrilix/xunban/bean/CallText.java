/*
 * Holds a text greeting: the five fields shared with the other greetings plus the greeting's text.
 * Plain getters and setters give access to every field.
 */
package com.velrilix.xunban.bean;

import java.io.Serializable;

/**
 * A text greeting, parsed from a CustomCall's content ({"text": ...}).
 */
public class CallText implements Serializable {
    private int userId;
    private int messId;
    private int type;
    private int status;
    private long createTime;
    /**
     * The greeting's text as it appears in the content; it may be null when the content has no
     * text.
     */
    private String text;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMessId() {
        return messId;
    }

    public void setMessId(int messId) {
        this.messId = messId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
